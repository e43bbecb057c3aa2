package com.sap.glx.ide.model.galaxy.text;

import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldDescriptor;
import com.sap.tc.moin.repository.mmi.model.StructureField;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.textverticalization.TranslatableTextFragment;

/**
 * Interface ModelElementNameText.
 */
public interface ModelElementNameText extends VersionedText {
	
	/**
	 * Shadows VersionedText.DESCRIPTORS, so ModelElementNameText.DESCRIPTORS resolves here. Both
	 * forward to the same TranslatableTextFragment descriptors.
	 */
	public static final ModelElementNameText.Descriptors DESCRIPTORS = new ModelElementNameText.Descriptors();

	/**
	 * Only this package can construct the class because the constructor is package-private.
	 * Callers use the DESCRIPTORS instance.
	 */
	public final static class Descriptors {

		/**
		 * Instantiates a new descriptors.
		 */
		Descriptors(){}

		/**
		 * Gets the descriptor for attribute 'MAX_WIDTH'.
		 *
		 * @return the MAX_WIDTH
		 */
		public StructureFieldDescriptor<StructureField, TranslatableTextFragment, Integer> MAX_WIDTH() {
			// Every accessor delegates. None describes a field that belongs only to this text
			// type.
			return TranslatableTextFragment.DESCRIPTORS.MAX_WIDTH();
		}



		/**
		 * Gets the descriptor for attribute 'ORIGINAL_TEXT'.
		 *
		 * @return the ORIGINAL_TEXT
		 */
		public StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> ORIGINAL_TEXT() {
			// The descriptor's owner type is TranslatableTextFragment, not ModelElementNameText,
			// even though it is reached through this interface.
			return TranslatableTextFragment.DESCRIPTORS.ORIGINAL_TEXT();
		}



		/**
		 * Gets the descriptor for attribute 'RES_TYPE'.
		 *
		 * @return the RES_TYPE
		 */
		public StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> RES_TYPE() {
			return TranslatableTextFragment.DESCRIPTORS.RES_TYPE();
		}



		/**
		 * Gets the descriptor for attribute 'TRANSLATE'.
		 *
		 * @return the TRANSLATE
		 */
		public StructureFieldDescriptor<StructureField, TranslatableTextFragment, Boolean> TRANSLATE() {
			return TranslatableTextFragment.DESCRIPTORS.TRANSLATE();
		}



		/**
		 * Gets the descriptor for attribute 'TRANS_UNIT_ID'.
		 *
		 * @return the TRANS_UNIT_ID
		 */
		public StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> TRANS_UNIT_ID() {
			return TranslatableTextFragment.DESCRIPTORS.TRANS_UNIT_ID();
		}

	}
   
	/* (non-Javadoc)
	 * @see com.sap.glx.ide.model.galaxy.text.VersionedText#getMaxWidth()
	 */
   int getMaxWidth() throws JmiException;

	/* (non-Javadoc)
	 * @see com.sap.glx.ide.model.galaxy.text.VersionedText#getOriginalText()
	 */
   String getOriginalText() throws JmiException;

	/* (non-Javadoc)
	 * @see com.sap.glx.ide.model.galaxy.text.VersionedText#getResType()
	 */
   String getResType() throws JmiException;

	/* (non-Javadoc)
	 * @see com.sap.glx.ide.model.galaxy.text.VersionedText#isTranslate()
	 */
   boolean isTranslate() throws JmiException;

	/* (non-Javadoc)
	 * @see com.sap.glx.ide.model.galaxy.text.VersionedText#getTransUnitId()
	 */
   String getTransUnitId() throws JmiException;

}
