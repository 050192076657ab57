// Stand-in for Fragmentation (me.yokeyword.fragmentation), which the Maven registry does not serve.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Hosts SupportFragments on the support fragment manager and routes Back through them. */
public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator fragmentAnimator;

    /** Adds the first fragment in containerId, as the bottom entry of the back stack. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.add(getSupportFragmentManager(), containerId, toFragment, null, null);
    }

    public SupportFragment getTopFragment() {
        return SupportFragment.topOf(getSupportFragmentManager());
    }

    public void pop() {
        SupportFragment.popStack(getSupportFragmentManager());
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** The top fragment may consume Back; else the stack pops, and the last one finishes. */
    public void onBackPressedSupport() {
        SupportFragment top = getTopFragment();
        if (top != null && top.dispatchBackPressed()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
