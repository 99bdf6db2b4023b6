/*
 * Holds two int ids as compile-time constants; the private constructor stops instances of this
 * holder.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131298402;
    public static final int view_tree_view_model_store_owner = 2131298403;

    private R$id() {
    }
}
