/*
 * Static pass-throughs to Android framework calls that inflate a Drawable from XML with a theme,
 * plus one that reads a TypedArray's changing-configuration mask. Each method forwards its
 * arguments unchanged and returns or throws whatever the framework call does.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableInflater {
    public static Drawable createDrawableFromXml(
            Resources r,
            XmlPullParser parser,
            AttributeSet allAttrs,
            Resources.Theme theme
    ) throws IOException, XmlPullParserException {
        // createFromXmlInner builds the drawable from the tag the parser is positioned on, so the
        // parser must already sit on that start tag.
        return Drawable.createFromXmlInner(r, parser, allAttrs, theme);
    }

    public static void inflateDrawable(
            Drawable drawable,
            Resources r,
            XmlPullParser parser,
            AttributeSet attrs,
            Resources.Theme theme
    ) throws IOException, XmlPullParserException {
        drawable.inflate(r, parser, attrs, theme);
    }

    public static int getChangingConfigurations(TypedArray a) {
        // The mask names the configuration parameters for which the values in this array may
        // change.
        return a.getChangingConfigurations();
    }
}
