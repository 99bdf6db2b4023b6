/*
 * A panel cell that inflates a layout holding a normal and a selected image, fills both from XML
 * attributes when built, and then shows just one of them per the flag given to setFocus.
 */
package com.ixsazo.iot.ch.util.widget.lucky;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixsazo.iot.ch.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LuckyMonkeyPanelItemView extends AutoRelativeLayout implements ItemView
{
	private ImageView item_image_normal;
	private ImageView item_image_selected;

	public LuckyMonkeyPanelItemView(Context context)
	{
		this(context, null);
	}

	/**
	 * Attribute ids passed to obtainStyledAttributes; the index constants below are positions in
	 * this array, so reordering it means updating them.
	 */
	private static final int[] mAttr = { R.attr.prizeImgNormal, R.attr.prizeImgSelected, R.attr.prizeName };
	private static final int ATTR_PRIZE_IMAGE_NORMAL = 0;
	private static final int ATTR_PRIZE_IMAGE_SELECTED = 1;
	private static final int ATTR_PRIZE_NAME = 2;

	public LuckyMonkeyPanelItemView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public LuckyMonkeyPanelItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Inflates with this view as parent, so the two image lookups below find their views.
		RelativeLayout.inflate(context, R.layout.view_panel_item, this);
		item_image_normal = (ImageView) findViewById(R.id.item_image_normal);
		item_image_selected = (ImageView) findViewById(R.id.item_image_selected);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, mAttr);
		Drawable drawable = typedArray.getDrawable(ATTR_PRIZE_IMAGE_NORMAL);
		
		// A missing attribute yields null, keeping the layout's own image.
		if (null != drawable)
		{
			item_image_normal.setImageDrawable(drawable);
		}

		drawable = typedArray.getDrawable(ATTR_PRIZE_IMAGE_SELECTED);
		if (null != drawable)
		{
			item_image_selected.setImageDrawable(drawable);
		}
		// Returns the TypedArray for reuse; it must not be read afterwards.
		typedArray.recycle();
	}

	@Override
	public void setFocus(boolean hasFocus)
	{
		// GONE rather than INVISIBLE, so the hidden image takes no layout space.
		if (hasFocus)
		{
			item_image_normal.setVisibility(View.GONE);
			item_image_selected.setVisibility(View.VISIBLE);
		} else
		{
			item_image_selected.setVisibility(View.GONE);
			item_image_normal.setVisibility(View.VISIBLE);
		}
	};

}
