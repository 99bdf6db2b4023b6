/*
 * Holds one int id, assigned in the static block, so it is not a compile-time constant.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static final int view_tree_lifecycle_owner;

    private R$id() {
    }

    static {
        view_tree_lifecycle_owner = 2131298401;
    }
}
