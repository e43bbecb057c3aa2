package com.sap.glx.ide.model.galaxy.text;

import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldDescriptor;
import com.sap.tc.moin.repository.mmi.model.StructureField;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.textverticalization.TranslatableTextFragment;

/**
 * Interface VersionedText.
 */
public interface VersionedText extends TranslatableTextFragment {
	
	/**
	 * Hides the DESCRIPTORS of TranslatableTextFragment, and is itself hidden by the same-named
	 * constant in each subinterface.
	 */
	public static final VersionedText.Descriptors DESCRIPTORS = new VersionedText.Descriptors();

	/**
	 * The package-private constructor limits creation to this package. Each accessor forwards, so
	 * no field is defined here.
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
			// The value type is Integer, while getMaxWidth below returns a primitive int.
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
   
   /**
    * The subinterfaces redeclare these five getters with identical signatures, so any change here
    * must be mirrored in each of them.
    */
   int getMaxWidth() throws JmiException;

   String getOriginalText() throws JmiException;

   String getResType() throws JmiException;

   boolean isTranslate() throws JmiException;

   String getTransUnitId() throws JmiException;

}
