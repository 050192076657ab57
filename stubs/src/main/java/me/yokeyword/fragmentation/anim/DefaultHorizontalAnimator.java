// Stand-in for Fragmentation (me.yokeyword.fragmentation), which the Maven registry does not serve.
package me.yokeyword.fragmentation.anim;

/**
 * Uses the framework's public animations: pops slide out to the right; the framework has no
 * public right-to-left slide, so a forward start fades.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
