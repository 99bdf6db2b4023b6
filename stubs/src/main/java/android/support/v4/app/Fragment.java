// Stand-in for the old support library's Fragment (not served by any registry here): only so that Glide 3.7.0 compiles and links; nothing here is one.
package android.support.v4.app;

public class Fragment {
}
