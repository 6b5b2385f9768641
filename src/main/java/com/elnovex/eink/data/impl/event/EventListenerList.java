/*
 * Keeps event listeners in a singly linked list where each add puts the new entry at the head, so
 * snapshots list the newest listener first. getEventListeners builds an array once and reuses it
 * until add or remove clears the cached array. Matching in remove and contains is by reference,
 * not equals.
 */
package com.elnovex.eink.data.impl.event;

import com.elnovex.eink.data.event.EventListener;

public class EventListenerList {

	private static class Entry {
		EventListener mListener;
		Entry mNext;

		public Entry(EventListener listener, Entry next) {
			mListener = listener;
			mNext = next;
		}
	}

	protected Entry mFirst = null;

	protected int mSize = 0;

	protected EventListener[] mListeners = null;

	/**
	 * Returns null rather than an empty array when nothing is registered; otherwise callers share
	 * the same cached array until the list changes.
	 */
	public EventListener[] getEventListeners() {
		Entry first = mFirst;
		if (first == null) {
			return null;
		}
		
		if (mListeners != null) {
			return mListeners;
		}
		
		mListeners = new EventListener[mSize];
		
		int i = 0;
		while (i < mSize) {
			mListeners[i++] = first.mListener;
			first = first.mNext;
		}

		return mListeners;
	}

	public void add(EventListener listener) {
		mFirst = new Entry(listener, mFirst);
		mListeners = null;
		++ mSize;
	}

	/**
	 * Only the first identical entry is unlinked, so a listener added twice stays registered once.
	 */
	public void remove(EventListener listener) {
		if (mFirst == null)
			return;

		if (mFirst.mListener == listener) {
			mFirst = mFirst.mNext;
			mListeners = null;
			-- mSize;
			return;
		}

		Entry previous = mFirst;
		Entry current = mFirst.mNext;

		while (current != null) {
			if (current.mListener == listener) {
				previous.mNext = current.mNext;
				mListeners = null;
				-- mSize;
				return;
			} else {
				previous = current;
				current = current.mNext;
			}
		}
	}

	public boolean contains(EventListener listener) {
		Entry current = mFirst;

		while (current != null) {
			if (listener == current.mListener)
				return true;

			current = current.mNext;
		}

		return false;
	}

	public int size() {
		return mSize;
	}

}
