/*
 * Named linked list of undo/redo actions, with a flag fixed at construction saying whether the
 * list is to be invoked on the UI thread.
 */
package com.elnovex.widget.inkEditor.undoRedo;

import java.util.Iterator;
import java.util.LinkedList;

public class UndoRedoActionList extends LinkedList<UndoRedoAction>{
	private String name = "";
	private boolean invokeInUIThread = false;

	public UndoRedoActionList(String name, boolean invokeInUIThread) {
		this.name = name;
		this.invokeInUIThread = invokeInUIThread;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**the invokeInUIThread to get*/
	public boolean isInvokeInUIThread() {
		return invokeInUIThread;
	}
	
	@Override
	public synchronized String toString(){
		String str = getName() + "=[";
		Iterator<UndoRedoAction> actionIt = iterator();
		while(actionIt.hasNext()){
			// Every action, the last one included, is followed by ", ", so actions A and B print
			// as name=[A, B, ].
			str += actionIt.next().toString() + ", ";
		}
		str += "]";
		return str;
	}
}
