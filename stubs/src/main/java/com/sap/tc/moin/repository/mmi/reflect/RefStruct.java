// Stand-in for the modeling repository framework (JMI reflection types): a structure value.
package com.sap.tc.moin.repository.mmi.reflect;

import java.util.List;

public interface RefStruct {

    List<String> refTypeName();

    List<String> refFieldNames();

    Object refGetValue(String fieldName);
}
