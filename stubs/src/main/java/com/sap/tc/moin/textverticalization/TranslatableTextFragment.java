// Stand-in for the modeling repository framework's text verticalization: the structure type of a
// translatable text (the framework's own metamodel, whose MOF ids are not known here, so the
// descriptors use the qualified field names as ids).
package com.sap.tc.moin.textverticalization;

import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldDescriptor;
import com.sap.tc.moin.repository.mmi.model.StructureField;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefStruct;

public interface TranslatableTextFragment extends RefStruct {

    Descriptors DESCRIPTORS = new Descriptors();

    final class Descriptors {

        private static final String CONTAINER = "sap.com/tc/moin/textverticalization";

        private final StructureFieldDescriptor<StructureField, TranslatableTextFragment, Integer> maxWidth = field("maxWidth");
        private final StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> originalText = field("originalText");
        private final StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> resType = field("resType");
        private final StructureFieldDescriptor<StructureField, TranslatableTextFragment, Boolean> translate = field("translate");
        private final StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> transUnitId = field("transUnitId");

        Descriptors() {
        }

        private static <V> StructureFieldDescriptor<StructureField, TranslatableTextFragment, V> field(String name) {
            String[] qualifiedName = {"TextVerticalization", "TranslatableTextFragment", name};
            return new StructureFieldDescriptor<StructureField, TranslatableTextFragment, V>(
                    String.join(".", qualifiedName), CONTAINER, qualifiedName);
        }

        public StructureFieldDescriptor<StructureField, TranslatableTextFragment, Integer> MAX_WIDTH() {
            return maxWidth;
        }

        public StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> ORIGINAL_TEXT() {
            return originalText;
        }

        public StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> RES_TYPE() {
            return resType;
        }

        public StructureFieldDescriptor<StructureField, TranslatableTextFragment, Boolean> TRANSLATE() {
            return translate;
        }

        public StructureFieldDescriptor<StructureField, TranslatableTextFragment, String> TRANS_UNIT_ID() {
            return transUnitId;
        }
    }

    int getMaxWidth() throws JmiException;

    String getOriginalText() throws JmiException;

    String getResType() throws JmiException;

    boolean isTranslate() throws JmiException;

    String getTransUnitId() throws JmiException;
}
