// Stand-in for the UltimateListView library: a scrolling list of sections, whose rows are made from
// templates as they scroll into view.
package flm.b4a.ultimatelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class UltimateListViewWrapper extends ViewWrapper<ListView> {
	private final HashMap<String, Template> layouts = new HashMap<String, Template>();
	private final ArrayList<Section> sections = new ArrayList<Section>();
	private final ArrayList<Row> rows = new ArrayList<Row>();

	/** A row layout has cells of the given widths; a plain layout has one cell as wide as the list. */
	private static class Template {
		String creatorSub, fillerSub;
		int height;
		int[] columnWidths;
		boolean clickable;
	}

	private static class Section {
		String name, headerLayout, itemLayout, footerLayout;
		int footerValue;
		final ArrayList<Long> items = new ArrayList<Long>();
	}

	private static class Row {
		final String layout;
		final long id;
		final int value;

		Row(String layout, long id, int value) {
			this.layout = layout;
			this.id = id;
			this.value = value;
		}
	}

	private class RowView extends LinearLayout {
		final Template template;
		final PanelWrapper[] cells;

		RowView(Template template, String layout) {
			super(ba.context);
			this.template = template;
			setLayoutParams(new AbsListView.LayoutParams(-1, template.height));
			int[] widths = template.columnWidths == null ? new int[] { getObject().getWidth() } : template.columnWidths;
			cells = new PanelWrapper[widths.length];
			for (int c = 0; c < widths.length; c++) {
				cells[c] = new PanelWrapper();
				cells[c].setObject(new BALayout(ba.context));
				addView(cells[c].getObject(), new LinearLayout.LayoutParams(widths[c], template.height));
				if (template.columnWidths == null)
					ba.raiseEvent(this, template.creatorSub, layout, cells[c]);
				else
					ba.raiseEvent(this, template.creatorSub, layout, cells[c], (byte) c);
			}
		}
	}

	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/** Runs the filler of each cell as the row comes into view. */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Row row = rows.get(position);
			Template template = layouts.get(row.layout);
			RowView view = convertView != null && ((RowView) convertView).template == template ? (RowView) convertView : new RowView(template, row.layout);
			for (int c = 0; c < view.cells.length; c++) {
				final PanelWrapper cell = view.cells[c];
				final byte column = (byte) c;
				if (template.fillerSub.length() > 0)
					ba.raiseEvent(view, template.fillerSub, row.id, row.layout, cell, column, row.value);
				if (template.clickable)
					cell.getObject().setOnClickListener(v -> ba.raiseEvent(getObject(), eventName + "_cellclick", row.id, column, row.value, cell));
			}
			return view;
		}
	};

	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setAdapter(adapter);
	}

	/** The cells stand side by side: no divider is drawn between them. */
	public void AddRowLayout(String name, String creatorSub, String fillerSub, int height, byte nbColumns, int[] columnWidths, int dividerSize, int dividerColor, boolean clickable) {
		AddLayout(name, creatorSub, fillerSub, height, clickable);
		layouts.get(name).columnWidths = Arrays.copyOf(columnWidths, nbColumns);
	}

	/** A layout added again under its name replaces the old one. */
	public void AddLayout(String name, String creatorSub, String fillerSub, int height, boolean clickable) {
		Template template = new Template();
		template.creatorSub = creatorSub;
		template.fillerSub = fillerSub;
		template.height = height;
		template.clickable = clickable;
		layouts.put(name, template);
	}

	public void ClearAllLayouts() {
		layouts.clear();
	}

	/** Sections show in the order added; "" is no header or footer. */
	public void AddSection(String name, String headerLayout, String itemLayout, String footerLayout) {
		Section section = new Section();
		section.name = name;
		section.headerLayout = headerLayout;
		section.itemLayout = itemLayout;
		section.footerLayout = footerLayout;
		sections.add(section);
		changed();
	}

	public void SetSectionFooter(int value, String sectionName) {
		section(sectionName).footerValue = value;
		changed();
	}

	public void AddItemToSection(long id, String sectionName) {
		section(sectionName).items.add(id);
		changed();
	}

	public void ClearContent(BA ba) {
		sections.clear();
		changed();
	}

	private Section section(String name) {
		for (Section s : sections)
			if (s.name.equals(name))
				return s;
		throw new IllegalArgumentException("No section " + name);
	}

	private void changed() {
		rows.clear();
		for (Section s : sections) {
			if (s.headerLayout.length() > 0)
				rows.add(new Row(s.headerLayout, 0, 0));
			for (long id : s.items)
				rows.add(new Row(s.itemLayout, id, 0));
			if (s.footerLayout.length() > 0)
				rows.add(new Row(s.footerLayout, s.footerValue, s.footerValue));
		}
		adapter.notifyDataSetChanged();
	}
}
