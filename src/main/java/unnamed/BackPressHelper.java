package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Offers a back press to the fragments of an activity or of a fragment before the caller acts on
 * it. The newest added fragment goes first; a visible one that implements Interceptor may consume
 * the press (and usually passes it on to its own children through handleBackPressed(this)). If no
 * fragment consumes it, a fragment back stack entry is popped instead. Returns whether the press
 * was consumed; the caller finishes or goes back when it was not.
 */
public class BackPressHelper {

    /**
     * Implemented by fragments that want the back press first (BaseFragmentBackHandler and its
     * interceptBackPressed overrides). Return true to consume it.
     */
    public interface Interceptor {
        boolean interceptBackPressed();
    }

    /** An activity that is not a FragmentActivity has no fragments to ask and gives false. */
    public static boolean handleBackPressed(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        return handleBackPressed(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /** Offers the press to the fragment's child fragments. */
    public static boolean handleBackPressed(Fragment fragment) {
        if (!fragment.isAdded()) {
            return false;
        }
        return handleBackPressed(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPressed(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            // getUserVisibleHint is false for the off-screen pages a ViewPager keeps alive.
            if (child != null && child.isVisible() && child.getUserVisibleHint() && child instanceof Interceptor
                    && ((Interceptor) child).interceptBackPressed()) {
                return true;
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
