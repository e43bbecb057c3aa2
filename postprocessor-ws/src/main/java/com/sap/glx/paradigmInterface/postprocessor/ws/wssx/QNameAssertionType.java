/*
 * Member-less, open type in the WS-SecurityPolicy namespace whose annotation registers a long list
 * of policy assertion names as global properties. It declares no properties, so an instance
 * carries nothing typed, and anything inside it is open content read through the generic SDO API.
 * Unlike NestedPolicyType and SePartsType, it is not sequenced, so an instance keeps no ordered
 * record of that open content. The Java interface has no methods, so all of its behavior comes
 * from the SDO runtime reading these annotations.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wssx;

import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoTypeMetaData;

/**
 * Every entry is many=true, so each name may appear more than once. The list is kept in ASCII
 * order of name, with uppercase before lowercase, as in SC13SecurityContextToken,
 * SOAPNormalization10, STRTransform10, Strict. Names fall into runs that share a prefix (Basic and
 * TripleDes, Require, MustSupport and MustNot, Wss, Lax, XPath), plus single flags such as
 * IncludeTimestamp and ProtectTokens. Names are used exactly as written. A new assertion goes in
 * as one more OpenContentProperty entry in its sorted place, and removing an entry drops that
 * global property from the type.
 */
@SchemaInfo(schemaLocation="ws-securitypolicy-1.2.xsd")
@SdoTypeMetaData(uri="http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702",
        openContentProperties={
    @OpenContentProperty(many=true, name="AbsXPath"),
    @OpenContentProperty(many=true, name="Basic128"),
    @OpenContentProperty(many=true, name="Basic128Rsa15"),
    @OpenContentProperty(many=true, name="Basic128Sha256"),
    @OpenContentProperty(many=true, name="Basic128Sha256Rsa15"),
    @OpenContentProperty(many=true, name="Basic192"),
    @OpenContentProperty(many=true, name="Basic192Rsa15"),
    @OpenContentProperty(many=true, name="Basic192Sha256"),
    @OpenContentProperty(many=true, name="Basic192Sha256Rsa15"),
    @OpenContentProperty(many=true, name="Basic256"),
    @OpenContentProperty(many=true, name="Basic256Rsa15"),
    @OpenContentProperty(many=true, name="Basic256Sha256"),
    @OpenContentProperty(many=true, name="Basic256Sha256Rsa15"),
    @OpenContentProperty(many=true, name="EncryptBeforeSigning"),
    @OpenContentProperty(many=true, name="EncryptSignature"),
    @OpenContentProperty(many=true, name="HashPassword"),
    @OpenContentProperty(many=true, name="HttpBasicAuthentication"),
    @OpenContentProperty(many=true, name="HttpDigestAuthentication"),
    @OpenContentProperty(many=true, name="IncludeTimestamp"),
    @OpenContentProperty(many=true, name="InclusiveC14N"),
    @OpenContentProperty(many=true, name="Lax"),
    @OpenContentProperty(many=true, name="LaxTsFirst"),
    @OpenContentProperty(many=true, name="LaxTsLast"),
    @OpenContentProperty(many=true, name="MustNotSendAmend"),
    @OpenContentProperty(many=true, name="MustNotSendCancel"),
    @OpenContentProperty(many=true, name="MustNotSendRenew"),
    @OpenContentProperty(many=true, name="MustSupportClientChallenge"),
    @OpenContentProperty(many=true, name="MustSupportIssuedTokens"),
    @OpenContentProperty(many=true, name="MustSupportRefEmbeddedToken"),
    @OpenContentProperty(many=true, name="MustSupportRefEncryptedKey"),
    @OpenContentProperty(many=true, name="MustSupportRefExternalURI"),
    @OpenContentProperty(many=true, name="MustSupportRefIssuerSerial"),
    @OpenContentProperty(many=true, name="MustSupportRefKeyIdentifier"),
    @OpenContentProperty(many=true, name="MustSupportRefThumbprint"),
    @OpenContentProperty(many=true, name="MustSupportServerChallenge"),
    @OpenContentProperty(many=true, name="NoPassword"),
    @OpenContentProperty(many=true, name="OnlySignEntireHeadersAndBody"),
    @OpenContentProperty(many=true, name="ProtectTokens"),
    @OpenContentProperty(many=true, name="RequireAppiesTo"),
    @OpenContentProperty(many=true, name="RequireClientCertificate"),
    @OpenContentProperty(many=true, name="RequireClientEntropy"),
    @OpenContentProperty(many=true, name="RequireDerivedKeys"),
    @OpenContentProperty(many=true, name="RequireEmbeddedTokenReference"),
    @OpenContentProperty(many=true, name="RequireExplicitDerivedKeys"),
    @OpenContentProperty(many=true, name="RequireExternalReference"),
    @OpenContentProperty(many=true, name="RequireExternalUriReference"),
    @OpenContentProperty(many=true, name="RequireImpliedDerivedKeys"),
    @OpenContentProperty(many=true, name="RequireInternalReference"),
    @OpenContentProperty(many=true, name="RequireIssuerSerialReference"),
    @OpenContentProperty(many=true, name="RequireKeyIdentifierReference"),
    @OpenContentProperty(many=true, name="RequireRequestSecurityTokenCollection"),
    @OpenContentProperty(many=true, name="RequireServerEntropy"),
    @OpenContentProperty(many=true, name="RequireSignatureConfirmation"),
    @OpenContentProperty(many=true, name="RequireThumbprintReference"),
    @OpenContentProperty(many=true, name="RsaKeyValue"),
    @OpenContentProperty(many=true, name="SC13SecurityContextToken"),
    @OpenContentProperty(many=true, name="SOAPNormalization10"),
    @OpenContentProperty(many=true, name="STRTransform10"),
    @OpenContentProperty(many=true, name="Strict"),
    @OpenContentProperty(many=true, name="TripleDes"),
    @OpenContentProperty(many=true, name="TripleDesRsa15"),
    @OpenContentProperty(many=true, name="TripleDesSha256"),
    @OpenContentProperty(many=true, name="TripleDesSha256Rsa15"),
    @OpenContentProperty(many=true, name="WssGssKerberosV5ApReqToken11"),
    @OpenContentProperty(many=true, name="WssKerberosV5ApReqToken11"),
    @OpenContentProperty(many=true, name="WssRelV10Token10"),
    @OpenContentProperty(many=true, name="WssRelV10Token11"),
    @OpenContentProperty(many=true, name="WssRelV20Token10"),
    @OpenContentProperty(many=true, name="WssRelV20Token11"),
    @OpenContentProperty(many=true, name="WssSamlV11Token10"),
    @OpenContentProperty(many=true, name="WssSamlV11Token11"),
    @OpenContentProperty(many=true, name="WssSamlV20Token11"),
    @OpenContentProperty(many=true, name="WssUsernameToken10"),
    @OpenContentProperty(many=true, name="WssUsernameToken11"),
    @OpenContentProperty(many=true, name="WssX509Pkcs7Token10"),
    @OpenContentProperty(many=true, name="WssX509Pkcs7Token11"),
    @OpenContentProperty(many=true, name="WssX509PkiPathV1Token10"),
    @OpenContentProperty(many=true, name="WssX509PkiPathV1Token11"),
    @OpenContentProperty(many=true, name="WssX509V1Token11"),
    @OpenContentProperty(many=true, name="WssX509V3Token10"),
    @OpenContentProperty(many=true, name="WssX509V3Token11"),
    @OpenContentProperty(many=true, name="XPath10"),
    @OpenContentProperty(many=true, name="XPathFilter20")
},
        elementFormDefault=true,
        open=true)
public interface QNameAssertionType
{}
