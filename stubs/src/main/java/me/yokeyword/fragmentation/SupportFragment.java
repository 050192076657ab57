// Stand-in for Fragmentation (me.yokeyword.fragmentation), which the Maven registry does not serve.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A fragment that starts others on its fragment manager's back stack (each start hides the top
 * one), pops them with results for startForResult callers, and reports when it is really visible.
 */
public class SupportFragment extends Fragment {
    private static final int SINGLETOP = 1;
    private static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    private static final String ARG_RESULT_TARGET = "fragmentation_arg_result_target";
    private static final AtomicInteger TAG_COUNT = new AtomicInteger();

    private FragmentAnimator fragmentAnimator;
    private boolean resumed;
    private boolean supportVisible;
    private boolean visibleOnce;
    private Bundle savedState;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            updateSupportVisible();
        }
    }

    /** Called once, the first time the fragment becomes visible (lazy init). */
    public void onFragmentVisible(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public final boolean isSupportVisible() {
        return supportVisible;
    }

    /** Return true to consume Back; the default lets the activity pop. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public void start(SupportFragment to) {
        start(to, 0);
    }

    /** launchMode 1 (single top) does nothing when the top fragment has the same class. */
    public void start(SupportFragment to, int launchMode) {
        FragmentManager fm = getParentFragmentManager();
        Fragment top = topOf(fm);
        // Only single top is handled here: any other mode, including single task (2 in
        // Fragmentation), adds a new fragment. On a single-top match the new fragment and its
        // arguments are dropped, whereas Fragmentation hands those arguments to the top fragment's
        // onNewBundle.
        if (launchMode == SINGLETOP && top != null && top.getClass() == to.getClass()) {
            return;
        }
        // With no animator on the fragment or the activity, the transaction gets no custom
        // animations, unlike Fragmentation, which falls back to its default vertical animator.
        FragmentAnimator animator = fragmentAnimator;
        if (animator == null && getActivity() instanceof SupportActivity) {
            animator = ((SupportActivity) getActivity()).getFragmentAnimator();
        }
        add(fm, getId(), to, top, animator);
    }

    public void startForResult(SupportFragment to, int requestCode) {
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putString(ARG_RESULT_TARGET, getTag());
        start(to);
    }

    /** Kept until this fragment is popped, then handed to the startForResult caller. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void pop() {
        popStack(getParentFragmentManager());
    }

    /** Pops back to the newest fragment of that class here, else in a parent's fragment manager. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = getParentFragmentManager();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            String name = fm.getBackStackEntryAt(i).getName();
            Fragment f = fm.findFragmentByTag(name);
            if (f != null && f.getClass() == targetFragmentClass) {
                fm.popBackStackImmediate(name, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        if (getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).popTo(targetFragmentClass, includeTargetFragment);
        }
    }

    /** Adds the fragments as children in containerId and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], newTag(fm, fragments[i]));
            if (i != showPosition) {
                ft.hide(fragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** The child fragment of that class, or null. */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f)) {
                return fragmentClass.cast(f);
            }
        }
        return null;
    }

    /** Shows one child fragment and hides another. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        IBinder token = focus != null ? focus.getWindowToken() : getView() != null ? getView().getWindowToken() : null;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /** Visible children first, then this fragment. */
    boolean dispatchBackPressed() {
        if (isAdded()) {
            List<Fragment> children = getChildFragmentManager().getFragments();
            for (int i = children.size() - 1; i >= 0; i--) {
                Fragment child = children.get(i);
                if (child instanceof SupportFragment && ((SupportFragment) child).isSupportVisible()
                        && ((SupportFragment) child).dispatchBackPressed()) {
                    return true;
                }
            }
        }
        return onBackPressedSupport();
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = resumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!visibleOnce) {
                visibleOnce = true;
                onFragmentVisible(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    static String newTag(FragmentManager fm, Fragment fragment) {
        String tag;
        do {
            // Tags and back stack names here are the class name plus a counter, so two instances
            // of one class stay apart, unlike Fragmentation, which tags a started fragment with
            // its class name alone.
            tag = fragment.getClass().getName() + "#" + TAG_COUNT.incrementAndGet();
        } while (fm.findFragmentByTag(tag) != null);
        return tag;
    }

    /** Adds to on top of the back stack, hiding the previous top. */
    static void add(FragmentManager fm, int containerId, SupportFragment to, Fragment hide, FragmentAnimator animator) {
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        String tag = newTag(fm, to);
        ft.add(containerId, to, tag);
        if (hide != null) {
            ft.hide(hide);
        }
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    /** The newest shown SupportFragment of the manager. */
    static SupportFragment topOf(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** Pops the newest back stack entry and hands its fragment's result to its caller. */
    static void popStack(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count == 0 || fm.isStateSaved()) {
            return;
        }
        Fragment popped = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
        fm.popBackStackImmediate();
        if (popped instanceof SupportFragment && popped.getArguments() != null
                && popped.getArguments().containsKey(ARG_REQUEST_CODE)) {
            SupportFragment from = (SupportFragment) popped;
            Fragment target = fm.findFragmentByTag(from.getArguments().getString(ARG_RESULT_TARGET));
            if (target instanceof SupportFragment) {
                ((SupportFragment) target).onFragmentResult(from.getArguments().getInt(ARG_REQUEST_CODE),
                        from.resultCode, from.resultData);
            }
        }
    }
}
