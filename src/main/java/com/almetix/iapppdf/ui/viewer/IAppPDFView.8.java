package com.almetix.iapppdf.ui.viewer;

import android.app.Activity;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPField;
import com.sydanor.pdf.core.SPFields;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.viewer.OnPageChangeListener;
import com.sydanor.pdf.viewer.OnPageLoadFinishListener;
import com.sydanor.pdf.viewer.OnViewMovedListener;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.commonrequestauthority.AppRegister;
import com.almetix.iapppdf.Annotation;
import com.almetix.iapppdf.OnClickLocateViewOkBtnListener;
import com.almetix.iapppdf.SPReaderViews;
import com.almetix.iapppdf.util.AlmetixConstant;
import com.almetix.ireader.core.KgOfdAnnotation;
import java.util.ArrayList;

public class IAppPDFView extends SPReaderViews implements AlmetixConstant{
	SPView mView;

	OnClickLocateViewOkBtnListener mOnClickLocateViewOkBtnListener;
	private boolean saveRelativeVector = true;
	private boolean isVectorSign;
	private boolean isSupportEbenT7Mode;
	private String mCopyRight;

	/**
	 * Collects the annotations whose type is selected by the bit mask
	 * (1 stamp, 2 text, 4 sound, 8 free text).
	 */
	private ArrayList<Annotation> getAllAnnotaionByType(byte filterAnnotType){
		ArrayList<Annotation> list = new ArrayList<Annotation>() ;
		// get total page count by call method getPages of SPDocument.
		int pageCount = (int) mDoc.getPages().getCount();
		// get all annotations.
		for (int i = 0; i < pageCount; i++) {
			SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
			while (annot != null) {
				// find all stamp annotation
				if((filterAnnotType & 1) == 1){
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_STAMP
							.ordinal()) {
						list.add(spAnnot2Annotaion(annot));
					}
				}

				if((filterAnnotType & 2) == 2) {
					// find all text annotation
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_TEXT
							.ordinal()) {
						list.add(spAnnot2Annotaion(annot));
					}
				}

				if((filterAnnotType & 4) == 4) {
					// find all sound annotation
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_SOUND
							.ordinal()) {
						list.add(spAnnot2Annotaion(annot));
					}
				}

				if((filterAnnotType & 8) == 8) {
					// find all freetext annotation
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_FREE_TEXT
							.ordinal()) {
						list.add(spAnnot2Annotaion(annot));
					}
				}

				annot = annot.getNext();
			}
		}
		return list;
	}

	private ArrayList<Annotation> getAllAnnotaionByType(int[] types) {
		ArrayList<Annotation> list = new ArrayList<Annotation>();
		int pageCount = (int) mDoc.getPages().getCount();

		for (int i = 0; i < pageCount; i++) {
			SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
			while (annot != null) {
				// A subtype listed twice in types adds the same annotation twice.
				for (int j = 0; j < types.length; j++) {
					if (annot.getType() == types[j]) {
						list.add(spAnnot2Annotaion(annot));
					}
				}
				annot = annot.getNext();
			}
		}
		return list;
	}

	private ArrayList<Annotation> getUserAnnotaionByType(String findType,
			int annotType) {
		ArrayList<Annotation> list = new ArrayList<Annotation>();
		if(mDocType == SPView.DocType.PDF){
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					// match by author and annotation type
					if (annot.getTitle().equals(findType) && annot.getType() == annotType) {
						list.add(spAnnot2Annotaion(annot));
					}
					annot = annot.getNext();
				}
			}
		}else if(mDocType == SPView.DocType.OFD){
			// The OFD branch matches by author only: annotType is ignored and the page number is
			// the page index as a string. Other document types give an empty list.
			long[] annotationList = mOfdDoc.getAnnotationList();
			if(annotationList != null){
				for(int i = 0; i < annotationList.length; i++){
					KgOfdAnnotation kgOfdAnnotation = new KgOfdAnnotation(annotationList[i]);
					String authorName = kgOfdAnnotation.getTitle(mOfdDoc.getDocumentHandle());
					if(authorName.equals(findType)){
						Annotation annotation = new Annotation();
						annotation.setCreateTime(kgOfdAnnotation.getCreationDate(mOfdDoc.getDocumentHandle()));
						annotation.setAuthorName(authorName);
						annotation.setPageNo(String.valueOf(kgOfdAnnotation.getPageIndex(mOfdDoc.getDocumentHandle())));
						list.add(annotation);
					}
				}
			}
		}
		return list;
	}

	public void setAllAnnotationsVisible(boolean isVisible ,int annotType){
		boolean invisible = !isVisible;
		// Only codes 1, 2 and 4 map to a subtype; any other code leaves -1, which matches nothing,
		// yet every page is still refreshed.
		int type = -1;
		if (annotType == 1) {
			type = SPAnnotSubtype.SP_ANNOT_STAMP.ordinal();
		} else if (annotType == 2) {
			type = SPAnnotSubtype.SP_ANNOT_TEXT.ordinal();
		} else if (annotType == 4) {
			type = SPAnnotSubtype.SP_ANNOT_SOUND.ordinal();
		}
		int pageCount = (int) mDoc.getPages().getCount();
		for (int i = 0; i < pageCount; i++) {
			SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
			while (annot != null) {
				if (annot.getType() == type) {
					annot.setInvisible(invisible);
				}
				annot = annot.getNext();
			}
			// Each page is refreshed whether or not anything on it changed.
			mDoc.refreshPage(i,false);
		}
	}
	
	public void setAnnotationsVisible(boolean isVisible,String userName){
		if(mDocType == SPView.DocType.PDF){
			boolean invisible = !isVisible;
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if(annot.getTitle().equals(userName)){
						annot.setInvisible(invisible);
					}
					annot = annot.getNext();
				}
				mDoc.refreshPage(i,false);
			}
		}
	}
	
	public void setAnnotationsVisible(boolean isVisible,String userName ,int annotType){
		boolean invisible = !isVisible;
		int type = -1;
		// Same code mapping as setAllAnnotationsVisible; unmapped codes match nothing.
		if (annotType == 1) {
			type = SPAnnotSubtype.SP_ANNOT_STAMP.ordinal();
		} else if (annotType == 2) {
			type = SPAnnotSubtype.SP_ANNOT_TEXT.ordinal();
		} else if (annotType == 4) {
			type = SPAnnotSubtype.SP_ANNOT_SOUND.ordinal();
		}
		int pageCount = (int) mDoc.getPages().getCount();
		for (int i = 0; i < pageCount; i++) {
			SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
			while (annot != null) {
				if(annot.getTitle().equals(userName)&& annot.getType() == type){
					annot.setInvisible(invisible);
				}
				annot = annot.getNext();
			}
			mDoc.refreshPage(i,false);
		}
	}
	
	public void setAnnotationsVisibleByUnique(boolean isVisible,String uniqueName){
		if(mDocType == SPView.DocType.PDF){
			boolean invisible = !isVisible;
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if(annot.getUniqueName().equals(uniqueName)){
						annot.setInvisible(invisible);
					}
					annot = annot.getNext();
				}
				mDoc.refreshPage(i,false);
			}
		}
	}

	public void setAllAnnotationsOnlyRead(boolean onlyRead){
		if(mDocType == SPView.DocType.PDF){
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					// Applies to every annotation regardless of author or type.
					annot.setReadOnly(onlyRead);
					annot = annot.getNext();
				}
			}
		}
	}
	
	public void setAnnotationsOnlyRead(boolean onlyRead ,int annotType){
		if(mDocType == SPView.DocType.PDF){
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					// annotType here is compared as the raw subtype ordinal, not as the 1, 2 and 4
					// codes used by the visibility methods.
					if(annot.getType() == annotType){
						annot.setReadOnly(onlyRead);
					}
					annot = annot.getNext();
				}
			}
		}
	}

	/**
	 * For PDF deletes the current user's annotations of the given type;
	 * for OFD deletes every annotation.
	 */
	public void deleteAllAnnotations(int annotType){
		if(mDocType == SPView.DocType.PDF){
			// Codes 1, 2, 4 and 5 map to stamp, text, sound and free text; 3 and any other value
			// are compared unchanged against the raw subtype ordinal.
			int type = annotType;
			if (annotType == 1) {
				type = SPAnnotSubtype.SP_ANNOT_STAMP.ordinal();
			} else if (annotType == 2) {
				type = SPAnnotSubtype.SP_ANNOT_TEXT.ordinal();
			}else if (annotType == 3) {
			
			}else if (annotType == 4) {
				type = SPAnnotSubtype.SP_ANNOT_SOUND.ordinal();
			}else if (annotType == 5) {
				type = SPAnnotSubtype.SP_ANNOT_FREE_TEXT.ordinal();
			}
			
			// Matches are gathered first and deleted only after the walk, so the getNext chain is
			// never changed while it is being followed.
			ArrayList<SPAnnotation> annotations = new ArrayList<SPAnnotation>();
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if (annot.getType() == type) {
						// Only annotations whose title equals the current user name are deleted,
						// so other authors' annotations of the same type are kept.
						if(annot.getTitle().equals(getUserName())){
							annotations.add(annot);
						}
					}
					annot = annot.getNext();
				}
			}
			for (int i = 0 ; i < annotations.size(); ++i) {
				annotations.get(i).delete();
			}
		}else if(mDocType == SPView.DocType.OFD){
			long[] annotationList = mOfdDoc.getAnnotationList();
			if(annotationList != null){
				for(int i = 0; i < annotationList.length; i++){
					KgOfdAnnotation kgOfdAnnotation = new KgOfdAnnotation(annotationList[i]);
					long result = kgOfdAnnotation.deleteAnnot(mOfdDoc.getDocumentHandle());
					// Only a result of 0 marks the document modified; a non-zero result leaves the
					// flag as it was.
					if(result == 0){
						mOfdDoc.setModified(true);
					}
				}
			}
		}
	}

	public void deleteAllStampAnnot() {
		
		if(mDocType == SPView.DocType.PDF){
			
			ArrayList<SPAnnotation> arrayList = new ArrayList<SPAnnotation>();
			
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					
					// Removes stamps by every author, unlike deleteAllAnnotations, which keeps to
					// the current user.
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_STAMP
							.ordinal()) {
						arrayList.add(annot);
					}
					annot = annot.getNext();
				}
			}
			for(int i=0;i<arrayList.size();++i){
				arrayList.get(i).delete();
			}
		}
	}

	public  void deleteAnnotWithId(String id){
		if(mDocType == SPView.DocType.PDF){
			ArrayList<SPAnnotation> arrayList = new ArrayList<SPAnnotation>();
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation  annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					// Every annotation carrying this id, on any page, is deleted.
					if (annot.getAnnotID().equals(id)) {
						arrayList.add(annot);
					}
					annot = annot.getNext();
				}
			}
			for(int i=0;i<arrayList.size();++i){
				arrayList.get(i).delete();
			}
		}
	}
	
	/**
	 * Moves the annotation with the given id so that its rectangle starts at (x, y),
	 * keeping its size.
	 */
	public void updateAnnotRect(String id,int pageIndex,int x,int y){
		if(mDocType == SPView.DocType.PDF){
			// Only the given page is searched, so an id on another page is not matched here.
			SPAnnotation  annot = mDoc.getPages().getPage(pageIndex).loadAnnotation();
			while (annot != null && !TextUtils.equals(annot.getAnnotID(), id)) {
				annot = annot.getNext();
			}
			SPRect rc = annot.getRect();
			float width = rc.width();
			float height = rc.height();
			float left,top,right,bottom;
			// The size is kept and only the origin moves; a 100 by 50 rectangle moved to (20, 30)
			// becomes {20, 30, 120, 80}.
			left=x;top=y;right=left+width;bottom=top+height;
			float[] b = { left, top ,right,  bottom  };
			annot.setRect(b);
			annot.updateAppearance();

			mDoc.refreshPage(pageIndex, false);
			mView.refresh(pageIndex);
		}
	}

	public int pageIndexFromPoint(float x, float y) {
		return mView.pageIndexFromPoint(x, y);
	}
	
	public void updateTextAnnotContent(String id,String text){
		if(mDocType == SPView.DocType.PDF){
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if(TextUtils.equals(annot.getAnnotID(), id)){
						// Every annotation with this id gets the text; pages are not refreshed and
						// the appearance is not updated.
						annot.setContents(text);
					}
					annot = annot.getNext();
				}
			}
		}
		
	}

	public void coordinateViewToUser(int pageIndex, PointF point){
		mView.coordinateViewToUser(pageIndex, point);
	}
	
	public void setFieldContent(final String name ,final String value){
		if(mDocType != SPView.DocType.PDF)
			return ;
		if(name == null)
			return ;
		SPField field = mDoc.getFields().getRootField();
		// Only the first field with this name is set, and only its page is refreshed.
		while(field != null){
			if(field.getName().equals(name)){
				field.setValue(value);
				int pageIndex = field.getPageIndex();
				mDoc.refreshPage(pageIndex, false);
				break;
			}
			field = field.getNext();
		}
	}
	
	private ArrayList<SPField> getFieldByName(final String name){
		
		if(mDocType != SPView.DocType.PDF)
			return null ;
		SPField field = mDoc.getFields().getRootField();
		ArrayList<SPField> fields = new ArrayList<SPField>();
		while(field != null){
			if(field.getName().equals(name)){
				fields.add(field);
			}
			field = field.getNext();
		}
		return fields;
	}

	public void addField(final SPFields.FieldType type, final int pageIndex, final float[] rect, final String name) {
		// There is no document type check, only a null check on mDoc; the rectangle is set on the
		// field returned by addField.
		if(mDoc != null){
			SPField field = mDoc.getFields().createFormField(type);
			field.setName(name);
			mDoc.getPages().getPage(pageIndex).addField(field).setRect(rect);
			mDoc.refreshPage(pageIndex, false);
		}
	}

	public String getFieldContent(final String name) {
		if(mDocType != SPView.DocType.PDF)
			return null ;
		if(name == null)
		{
			return null;
		}
		// Null is returned both when no field has this name and for non-PDF documents.
		SPField field = mDoc.getFields().getRootField();
		while(field != null){
			if(field.getName().equals(name)){
				return field.getValue();
			}
			field = field.getNext();
		}
		return null;
	}

	/**
	 * Returns the editable, visible text fields.
	 */
	private ArrayList<SPField> getAllTextField(){
		SPField field = mDoc.getFields().getRootField();
		ArrayList<SPField> fields = new ArrayList<SPField>();
		while(field != null){
			// The type is compared to the TEXT ordinal; read-only and invisible text fields are
			// skipped.
			if(field.getType() == SPFields.FieldType.TEXT.ordinal() && !field.isReadOnly() && !field.isInvisible()){
				fields.add(field);
			}
			field = field.getNext();
		}
		return fields;
	}
	
	public ArrayList<String> getAllFieldContent(){
	
		// A non-PDF document gives null; a PDF with no editable text field gives an empty list.
		if(mDocType != SPView.DocType.PDF)
			return null ;
		else if(mDocType == SPView.DocType.PDF)
		{
			ArrayList<String> arrayList = new ArrayList<String>();
			ArrayList<SPField> field = getAllTextField();
			if(field.size() == 0)
				return arrayList;
			else {
				for (int i = 0; i < field.size(); i++) {
					arrayList.add(field.get(i).getValue());
				}
				return arrayList;
			}
		}
		else 
			return null;
	}

	public boolean hasFieldInDocument(String name){
		if(mDocType != SPView.DocType.PDF)
			return false ;
		else
		{
			// The document type is checked above, so getFieldByName returns a list here rather
			// than null.
			ArrayList<SPField> field = getFieldByName(name);
			if(field.size() == 0)
				return false ;
			else {
				return true;
			}
		
		}
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
		// With no mView the listener is dropped, not kept for later.
		if(mView != null)
		mView.setOnPageChangeListener(onPageChangeListener);
	}

	public void setOnPageLoadFinishListener(OnPageLoadFinishListener onPageLoadFinishListener) {
		if(mView != null)
		mView.setOnPageLoadFinishListener(onPageLoadFinishListener);
	}

	public void setOnViewMovedListener(
			OnViewMovedListener onViewMovedListener) {
		if(mView!=null)
		mView.setOnViewMovedListener(onViewMovedListener);
	}
	
	public void setOnClickLocateViewOkBtnListener(OnClickLocateViewOkBtnListener l){
		mOnClickLocateViewOkBtnListener = l;
	}
	private  void setMaxPageZoom(float maxZoom){
		
	}
	public void documentSetting() {
	
	}
	public void removeThumnailsView(){
		
	}
	public void setScreenPort(){
		
	}
	public void setScreenLand(){
		
	}
	public void setPageListenerFlag(){
		
	}
	public void printDocument(int start,int end){
		
	}
	public String getCopyRight(){
		return mCopyRight;
	}
	public String getUserName(){
		return mUserName;
	}
	public void setCopyRight(String copyRight){
		this.mCopyRight = copyRight;
	}
	public void setUserName(String userName){
		// The name goes into a static field, so setting it on one view changes it for every
		// instance, including the author filter in deleteAllAnnotations.
		IAppPDFView.mUserName = userName;
	}
	public void setSaveRelativeVector(boolean saveRelativeVector) {
		this.saveRelativeVector = saveRelativeVector;
	}
	public int getDocType(){
		// Returns the ordinal of SPView.DocType, not the enum itself.
		return mDocType.ordinal();
	}
	public void showThumnailsView(final int pageCount, View thumbnailsViewID,int needSavePage,int totalPages,boolean isAllPrint){
		
	}
	public void showAnnotInfo(String[] annotInfoContent, String annotType){
	
		
	}
	public void setUniqueName(String uniqueName){
		// Static like the user name, so the value is shared by all instances.
		IAppPDFView.mUniqueName = uniqueName;
	}
	public void setAnnotLocked(boolean isAnnotLocked){
		if(mView != null){
			mView.setAnnotLock(isAnnotLocked);
		}
	}
	public void setSupportEbenT7Mode(boolean isSupport){
		this.isSupportEbenT7Mode = isSupport;
	}
	public void setVectorSign(boolean isVectorSign) {
		this.isVectorSign = isVectorSign;
	}
	public void checkCopyRight(){
		AppRegister.DEBUG = true;
		// 当前认证文档格式是pdf 还是ofd
		if(mDocType == SPView.DocType.PDF){
			// Every document type other than PDF sets the OFD check flag.
			AppRegister.requestCheckOfdType = false;
		}else {
			AppRegister.requestCheckOfdType = true;
		}
		final AppRegister appRegister = new AppRegister(getContext(), getCopyRight(), "1", "", "用户名:iAppPDF4.0") {
			@Override
			protected void onPostExecute(SparseArray<String> result) {
				super.onPostExecute(result);
			}
		};
		appRegister.setDialogListener(new AppRegister.ProgressDialogListener() {
			@Override
			public void onExitDialog() {
				// mContext must be an Activity, or this cast throws when the dialog exits.
				appRegister.closeDialog((Activity) IAppPDFView.this.mContext);
			}
		});
	}
}
