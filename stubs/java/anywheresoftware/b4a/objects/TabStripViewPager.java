// Stand-in for the TabStripViewPager library: a row of tab titles over pages that each hold a layout.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	private TabStrip tabStrip;
	private FrameLayout pages;

	private static class TabStrip extends HorizontalScrollView {
		private final LinearLayout tabsContainer;

		TabStrip(Context context) {
			super(context);
			tabsContainer = new LinearLayout(context);
			addView(tabsContainer);
		}
	}

	/** The tab strip goes above the pages, in the view of the layout. */
	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		tabStrip = new TabStrip(ba.context);
		pages = new FrameLayout(ba.context);
		getObject().addView(tabStrip, new LinearLayout.LayoutParams(-1, -2));
		getObject().addView(pages, new LinearLayout.LayoutParams(-1, 0, 1));
	}

	/** Adds a page that holds the layout, and its tab; the first page shows. */
	public void LoadLayout(String layoutFile, CharSequence title) throws Exception {
		final int position = pages.getChildCount();
		BALayout page = new BALayout(ba.context);
		page.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		pages.addView(page, -1, -1);
		LayoutBuilder.loadLayout(layoutFile, ba, page);
		TextView tab = new TextView(ba.context);
		tab.setText(title);
		int padding = Common.DipToCurrent(12);
		tab.setPadding(padding, padding, padding, padding);
		tab.setOnClickListener(v -> select(position));
		tabStrip.tabsContainer.addView(tab);
	}

	/**
	 * Pages change here only when a tab is clicked, where the library's ViewPager also changes
	 * them by swiping.
	 */
	private void select(int position) {
		for (int i = 0; i < pages.getChildCount(); i++)
			pages.getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
		ba.raiseEvent(getObject(), eventName + "_pageselected", position);
	}
}
