/*
 * Member-less, open, sequenced type in the WS-SecurityPolicy namespace that holds a nested
 * policy's assertions only as open content. Its annotation registers global properties for
 * bindings, tokens, supporting-token groups, the algorithm suite, layout and related assertions.
 * Because there are no typed accessors, code reads an instance's children by property name through
 * the generic SDO API, and the sequence keeps those children in the order they were set.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wssx;

import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoTypeMetaData;

/**
 * Every entry is many=true, so each name may repeat within one instance. Entries are listed in
 * ASCII order of name, and a new nested assertion is added as one more entry in its sorted place.
 */
@SchemaInfo(schemaLocation="ws-securitypolicy-1.2.xsd")
@SdoTypeMetaData(uri="http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702",
        sequenced=true,
        openContentProperties={
    @OpenContentProperty(many=true, name="AlgorithmSuite"),
    @OpenContentProperty(many=true, name="AsymmetricBinding"),
    @OpenContentProperty(many=true, name="BootstrapPolicy"),
    @OpenContentProperty(many=true, name="EncryptedSupportingTokens"),
    @OpenContentProperty(many=true, name="EncryptionToken"),
    @OpenContentProperty(many=true, name="EndorsingEncryptedSupportingTokens"),
    @OpenContentProperty(many=true, name="EndorsingSupportingTokens"),
    @OpenContentProperty(many=true, name="InitiatorEncryptionToken"),
    @OpenContentProperty(many=true, name="InitiatorSignatureToken"),
    @OpenContentProperty(many=true, name="InitiatorToken"),
    @OpenContentProperty(many=true, name="Layout"),
    @OpenContentProperty(many=true, name="ProtectionToken"),
    @OpenContentProperty(many=true, name="RecipientEncryptionToken"),
    @OpenContentProperty(many=true, name="RecipientSignatureToken"),
    @OpenContentProperty(many=true, name="RecipientToken"),
    @OpenContentProperty(many=true, name="SignatureToken"),
    @OpenContentProperty(many=true, name="SignedEncryptedSupportingTokens"),
    @OpenContentProperty(many=true, name="SignedEndorsingEncryptedSupportingTokens"),
    @OpenContentProperty(many=true, name="SignedEndorsingSupportingTokens"),
    @OpenContentProperty(many=true, name="SignedSupportingTokens"),
    @OpenContentProperty(many=true, name="SupportingTokens"),
    @OpenContentProperty(many=true, name="SymmetricBinding"),
    @OpenContentProperty(many=true, name="TransportBinding"),
    @OpenContentProperty(many=true, name="TransportToken"),
    @OpenContentProperty(many=true, name="Trust13"),
    @OpenContentProperty(many=true, name="Wss10"),
    @OpenContentProperty(many=true, name="Wss11")
},
        elementFormDefault=true,
        open=true)
public interface NestedPolicyType
{}
