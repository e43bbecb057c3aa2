package com.sap.glx.ide.model.galaxy.text;

import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldDescriptor;
import com.sap.tc.moin.repository.mmi.model.StructureField;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.textverticalization.TranslatableTextFragment;

/**
 * Interface ModelElementDocumentationText.
 */
public interface ModelElementDocumentationText extends VersionedText {
	
	/**
	 * Hides the DESCRIPTORS constant inherited from VersionedText. Code naming this interface gets
	 * this instance, but every accessor still returns the TranslatableTextFragment descriptors.
	 */
	public static final ModelElementDocumentationText.Descriptors DESCRIPTORS = new ModelElementDocumentationText.Descriptors();

	/**
	 * The constructor is package-private, so only this package can create instances and
	 * DESCRIPTORS is the shared one.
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
			// Forwards instead of defining a field, so the owner type parameter stays
			// TranslatableTextFragment and this interface declares no structure field of its own.
			return TranslatableTextFragment.DESCRIPTORS.MAX_WIDTH();
		}



		/**
		 * Gets the descriptor for attribute 'ORIGINAL_TEXT'.
		 *
		 * @return the ORIGINAL_TEXT
		 */
		public StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> ORIGINAL_TEXT() {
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
			// The descriptor's value type is Boolean, while isTranslate below returns a primitive
			// boolean.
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
