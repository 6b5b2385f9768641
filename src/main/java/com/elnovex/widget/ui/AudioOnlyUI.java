/*
 * Keeps a list of audio graphics nodes, without duplicates, in step with a view handler taken from
 * the InkView, so node views are added, initialised, removed and redrawn as selection changes. The
 * handler is fetched in onLoad and loadEventCollection and cleared in onUnload; each call through
 * it is guarded against null, so the list is still kept when no handler is set. Selection lives in
 * each node's AudioSelected attribute, and adding a single node deselects and redraws every other
 * selected node. onTouch always returns false and endEdit does nothing.
 */
package com.elnovex.widget.ui;

import android.view.MotionEvent;
import android.view.View;

import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.data.NodeSequence;
import com.elnovex.eink.style.AudioSelected;
import com.elnovex.eink.style.AudioStatus;
import com.elnovex.eink.util.ArraysUtil;
import com.elnovex.widget.InkView;
import com.elnovex.widget.UI;

import java.util.ArrayList;
import java.util.List;

public class AudioOnlyUI extends UI.AbstractUI { 
	
	/**
	 * Each add is checked with contains first, so a node is listed at most once.
	 */
	protected AudioViewCollection mEventCollection = new AudioViewCollection();
	
	/**
	 * Null before onLoad and after onUnload, which is why every use checks it first.
	 */
	private ConnectionOfNodeWithView mAudioViewHandler;

	@Override
	public void onLoad(InkView inkView) {
		super.onLoad(inkView);
		resetAudioViewListener(inkView);
	}
	
	public void resetAudioViewListener(InkView inkView) {
		mAudioViewHandler = inkView.getNodeViewListener();
	}
	
	@Override
	public void onUnload() {
		mAudioViewHandler = null;
		super.onUnload();
	}
	
	public void loadEventCollection(InkView inkView) {
		resetAudioViewListener(inkView);
		// Clears the list and removes all views before reloading, so repeated loads start from
		// nothing instead of stacking old views.
		removeAudioNodes(inkView);
		NodeSequence collectionView = inkView.getAllAudioNode();
		// An empty sequence leaves both the list and the views empty.
		if(collectionView.length() < 1) return;
		handleAddAudioNodes(collectionView);
	}
	
	public void handleAddAudioNode(GraphicsNode graphicsNode, InkView inkView) {
		if(mAudioViewHandler != null) {
			mAudioViewHandler.addNodeView(graphicsNode);
		}
		mEventCollection.addAudioNode(graphicsNode);
		// Passing false deselects and redraws every other selected node; the new node's own
		// selection is left as it is.
		setToSelected(graphicsNode, false);
	}
	
	public void handleAddAudioNodes(NodeSequence  collectionView) {
		final List<GraphicsNode> gList = ArraysUtil.toList(collectionView);
		//设置所有添加进来的节点为非选中状态
		int size = gList.size();
		if(size < 1) return;
		for (int i = 0; i < size; i++) {
			// Each incoming node is forced to STATE_NONE, reusing its AudioSelected attribute or
			// attaching a new one, before its view is initialised.
			AudioSelected audioSelect = gList.get(i).getAttribute(AudioSelected.class);
			if (null != audioSelect) {
				audioSelect.setSelected(AudioSelected.STATE_NONE);
			} else {
				gList.get(i).setAttribute(new AudioSelected(AudioSelected.STATE_NONE));
			}
			if(mAudioViewHandler != null) {
				mAudioViewHandler.initNodeView(gList.get(i));
			}
		}
		// Nodes already in the list are skipped by addAudioNodes.
		mEventCollection.addAudioNodes(gList);
	}
		
	public void handleRemoveAudioNode(GraphicsNode graphicsNode) {
		mEventCollection.removeAudioNode(graphicsNode);
		if(mAudioViewHandler != null) {
			mAudioViewHandler.removeOneView(graphicsNode);
		}
	}
	
	public void removeAudioNodes(InkView inkView) {
		mEventCollection.clearAudioNodes();
		if(mAudioViewHandler != null) {
			mAudioViewHandler.removeAllView();
		}
	}
	
	/**
	 * With otherClicked, only the given node is redrawn. Otherwise every other selected node is
	 * deselected and redrawn; nodes without the selection attribute are skipped.
	 */
	public void setToSelected(GraphicsNode graphicsNode, boolean otherClicked) {
		if (otherClicked) {
			if(mAudioViewHandler != null && graphicsNode != null) {
				mAudioViewHandler.onDrawSelected(graphicsNode);
			}
		} else {
			GraphicsNode[] gns = mEventCollection.getSelectedAudioView(graphicsNode);
			if(mAudioViewHandler != null && gns != null && gns.length >= 1) {
				for(GraphicsNode c : gns) {
					mAudioViewHandler.onDrawSelected(c);
				}
			}
		}
	}
	
	/**
	 * Null when no tracked node is selected.
	 */
	public GraphicsNode getSelectAudioNode() {
		return mEventCollection.getSelectedStatusNode();
	}
	
	public void stopPatternAction() {
		if(mAudioViewHandler != null) {
			mAudioViewHandler.stopPatternAction();
		}
	}
	
	@Override
	public void endEdit() {
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	protected class AudioViewCollection {
		private List<GraphicsNode> mAudioNodeList = new ArrayList<GraphicsNode>();
		
		boolean isHasAudioNode() {
			// True when at least one node is tracked.
			return mAudioNodeList.isEmpty() ? false : true;
		}
		
		void clearAudioNodes() {
			mAudioNodeList.clear();
		}
		
		void addAudioNodes(List<GraphicsNode> nodes) {
			for (GraphicsNode graphicsNode : nodes) {
				if(!mAudioNodeList.contains(graphicsNode)) {
					mAudioNodeList.add(graphicsNode);
				}
			}
		}
		void addAudioNode(GraphicsNode graphicsNode) {
			if(!mAudioNodeList.contains(graphicsNode)) {
				mAudioNodeList.add(graphicsNode);
			}
		}
		
		/**
		 * Removing a node that is not in the list does nothing.
		 */
		void removeAudioNode(GraphicsNode graphicsNode) {
			if(mAudioNodeList.contains(graphicsNode)) {
				mAudioNodeList.remove(graphicsNode);
			}
		}
		
		/**
		 * Returns the first node other than the given one whose AudioStatus is playing or
		 * recording, or null; the given node is excluded by reference.
		 */
		GraphicsNode getOtherRunStatusAudioNode(GraphicsNode onGraphicsNode) {
			AudioStatus audioStatus;
			for (GraphicsNode graphicsNode : mAudioNodeList) {
				if(graphicsNode != onGraphicsNode) {
					audioStatus = graphicsNode.getAttribute(AudioStatus.class);
					if ((audioStatus.getValue() == AudioStatus.STATE_PLAYING)
							|| (audioStatus.getValue() == AudioStatus.STATE_RECORDING)) {
						return graphicsNode;
					}
				}
			}
			return null;
		}
		
		/** Clears the selection of every other selected node and returns them; nodes without a selection attribute are skipped. */
		public GraphicsNode[] getSelectedAudioView(GraphicsNode graphicsNode) {
			List<GraphicsNode> result = new ArrayList<GraphicsNode>();
			AudioSelected audioSelect;
			for (GraphicsNode audioNode : mAudioNodeList) {
				if (audioNode != graphicsNode) {
					audioSelect = audioNode.getAttribute(AudioSelected.class);
					if (null == audioSelect) {
						continue;
					}
					if (audioSelect.getValue() == AudioSelected.STATE_SELECTED) {
						 audioSelect.setSelected(AudioSelected.STATE_NONE);
						result.add(audioNode);
					}
				}
			}
			// Returns an empty array, not null, when nothing was deselected.
			return result.toArray(new GraphicsNode[0]);
		}
		
		public GraphicsNode getSelectedStatusNode(){
			AudioSelected audioSelect;
			for(GraphicsNode node : mAudioNodeList) { 
				audioSelect = node.getAttribute(AudioSelected.class);
				if(null == audioSelect) {
					continue;
				}
				// Returns the first selected node in list order; nodes without the attribute are
				// skipped.
				if(audioSelect.getValue() == AudioSelected.STATE_SELECTED) {
					return node;
				}
			}
			return null;
		}
		
	}
}
