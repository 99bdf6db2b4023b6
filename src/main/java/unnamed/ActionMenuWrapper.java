/*
 * Extends SubMenuBuilder so that its override of M also passes the flag on.
 */
package unnamed;

import android.content.Context;

public class ActionMenuWrapper extends androidx.appcompat.view.menu.SubMenuBuilder {
    public ActionMenuWrapper(
            Context context,
            MenuModel menu,
            androidx.appcompat.view.menu.MenuItemImpl itemView
    ) {
        super(context, menu, itemView);
    }

    @Override
    public void M(boolean isSubMenu) {
        // The superclass gets the flag first, then the same value goes to the result of i0. That
        // result must be a MenuBuilder, or the cast throws ClassCastException.
        super.M(isSubMenu);
        ((androidx.appcompat.view.menu.MenuBuilder) i0()).M(isSubMenu);
    }
}
