package com.base.library.ui.view.wheelview;

import com.base.library.model.SexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter over its own copy of the list, so later changes to the caller's list do not reach
 * the wheel.
 */
public class ListWheelAdapter<T> implements WheelAdapter {
	/** The default items length */
	public static final int DEFAULT_LENGTH = 20;
	// items
	private List<T> items = new ArrayList<T>();
	// length
	private int length;

	/**
	 * Constructor
	 * @param items
	 * 		the list
	 * @param length
	 * 		the max items length
	 */
	public ListWheelAdapter(List<T> items, int length) {
		this.items.addAll(items);
		this.length = length;
	}
	
	/**
	 * Constructor
	 * @param items
	 *      the list
	 */
	public ListWheelAdapter(List<T> items) {
		this(items, DEFAULT_LENGTH);
	}

	@Override
	public String getItem(int index) {
		// An out-of-range index returns null instead of throwing. SexModel items display sexName,
		// and all others display toString().
		if (index >= 0 && index < items.size()) {
			T obj = items.get(index);
			// SexModel items show their name
			if (obj instanceof SexModel) {
				return ((SexModel) obj).sexName;
			} else {
				return obj.toString();
			}
		}
		return null;
	}

	public Object get(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public int getMaximumLength() {
		// This is DEFAULT_LENGTH, 20, when no length is given.
		return length;
	}
}
