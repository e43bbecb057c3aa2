package com.sap.glx.ide.model.galaxy.text;

import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldDescriptor;
import com.sap.tc.moin.repository.mmi.model.StructureField;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.textverticalization.TranslatableTextFragment;

/**
 * Interface ScopeDescriptionText.
 */
public interface ScopeDescriptionText extends VersionedText {
	
	/**
	 * Hides the inherited DESCRIPTORS constant. Which one a caller reaches depends on the static
	 * type it names, but the descriptors returned are the same.
	 */
	public static final ScopeDescriptionText.Descriptors DESCRIPTORS = new ScopeDescriptionText.Descriptors();

	/**
	 * The package-private constructor keeps creation inside this package, leaving DESCRIPTORS as
	 * the shared instance.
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
			// Delegates to TranslatableTextFragment, so a change to this descriptor belongs there
			// and applies to every text interface forwarding to it.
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
			// The value type is Boolean, while isTranslate below returns a primitive boolean.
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
