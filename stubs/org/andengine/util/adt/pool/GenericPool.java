// Engine stand-in (AndEngine API): reuses recycled items, allocating one when none is left.
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {

	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(T pItem) {
	}

	protected void onHandleRecycleItem(T pItem) {
	}

	public T obtainPoolItem() {
		T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.pop();
		onHandleObtainItem(item);
		return item;
	}

	public void recyclePoolItem(T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.push(pItem);
	}
}
