/*
 * Holds one outline entry, built from either a PDF bookmark or an OFD outline, with its title,
 * nesting level and target page. It also acts as a CharSequence of its title, so list widgets can
 * display it directly.
 */
package com.almetix.iapppdf;

import android.graphics.RectF;

import com.sydanor.pdf.core.SPBookmark;
import com.almetix.ireader.core.KgOfdOutline;

public class OutlineLink implements CharSequence
{
	private static final long serialVersionUID = 1L;
	
	private SPBookmark mBookmark;
	private KgOfdOutline mOutline;
	
	public final String title;
	/**文档一级大纲、二级大纲、三级大纲*/
	public final int level;
	/**
	 * Starts at -1, but both constructors overwrite it with the source's page index.
	 */
	public int targetPage = -1;
	public String targetUrl;
	public RectF targetRect;
	
	/**
	 * 构造函数
	 * @param pTitle 大纲名称
	 * @param mBookmark PDF大纲对象
	 * @param pLevel 文档一级大纲、二级大纲、三级大纲
	 */
	public OutlineLink(String pTitle, SPBookmark mBookmark, int pLevel) 
	{
		title = pTitle;
		level = pLevel;
		// A null bookmark, or one whose getDest() is null, throws here. Each instance keeps only
		// one source object: mBookmark or mOutline, and the other stays null.
		targetPage = mBookmark.getDest().getGotoPageIndex();
		this.mBookmark = mBookmark;
	}
	
	
	
	/**
	 * 构造函数
	 * @param pTitle 大纲名称
	 * @param mOutline OFD大纲对象
	 * @param pLevel 文档一级大纲、二级大纲、三级大纲
	 */
	public OutlineLink(String pTitle,KgOfdOutline mOutline,int pLevel)
	{
		this.title 	= pTitle;
		this.level	= pLevel;
		this.mOutline	= mOutline;
		this.targetPage = mOutline.getPageIndex();

	}
	
	/**
	 * @return 获取 PDF大纲书签
	 */
	public SPBookmark getBookmark() {
		return mBookmark;
	}
	
	/**
	 * 获取OFD大纲对象
	 */
	public KgOfdOutline  getOutline() {
		return mOutline;
	}

	/**
	 * charAt, length, subSequence and toString all delegate to title, so the entry reads exactly
	 * as its title text.
	 */
	@Override
	public char charAt(int index) 
	{
		return title.charAt(index);
	}

	@Override
	public int length() 
	{
		return title.length();
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return title.subSequence(start, end);
	}

	@Override
	public String toString() 
	{
		return title;
	}
}
