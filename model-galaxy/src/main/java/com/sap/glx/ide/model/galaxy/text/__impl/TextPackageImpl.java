package com.sap.glx.ide.model.galaxy.text.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.NotificationMessageBodyText;
import com.sap.glx.ide.model.galaxy.text.NotificationSubjectText;
import com.sap.glx.ide.model.galaxy.text.ScopeDataElementDescText;
import com.sap.glx.ide.model.galaxy.text.ScopeDataElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDescriptionText;
import com.sap.glx.ide.model.galaxy.text.ScopeSubjectText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * The Galaxy.Text package: it has no classes or associations, only the versioned text
 * structure types, whose values it creates.
 */
public final class TextPackageImpl extends RefPackageImpl
{

	public TextPackageImpl()
	{
		super();
	}

	public TextPackageImpl(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}

	/**
	 * A new ModelElementNameText value: the type's initial values, then the given fields.
	 */
	public ModelElementNameText createModelElementNameText(CoreConnection connection, StructureFieldContainer<ModelElementNameText> fieldValues)
	{
		ModelElementNameTextImpl result = new ModelElementNameTextImpl(get___Workspace(), get___Session().getMetaElement("7E945464123D758EE8453F55D2E6DC89A0D23147", "ModelElementNameText"));
		result.___initialize(connection, fieldValues);
		return result;
	}

	/**
	 * A new ModelElementDocumentationText value: the type's initial values, then the given fields.
	 */
	public ModelElementDocumentationText createModelElementDocumentationText(CoreConnection connection, StructureFieldContainer<ModelElementDocumentationText> fieldValues)
	{
		ModelElementDocumentationTextImpl result = new ModelElementDocumentationTextImpl(get___Workspace(), get___Session().getMetaElement("EEE29ED8A43CE3A3E3119A564CFDC11D49F7B42F", "ModelElementDocumentationText"));
		result.___initialize(connection, fieldValues);
		return result;
	}

	/**
	 * A new ScopeSubjectText value: the type's initial values, then the given fields.
	 */
	public ScopeSubjectText createScopeSubjectText(CoreConnection connection, StructureFieldContainer<ScopeSubjectText> fieldValues)
	{
		ScopeSubjectTextImpl result = new ScopeSubjectTextImpl(get___Workspace(), get___Session().getMetaElement("722B986999F4EE35B6D1CD374385ECB8F11DDBD4", "ScopeSubjectText"));
		result.___initialize(connection, fieldValues);
		return result;
	}

	/**
	 * A new ScopeDescriptionText value: the type's initial values, then the given fields.
	 */
	public ScopeDescriptionText createScopeDescriptionText(CoreConnection connection, StructureFieldContainer<ScopeDescriptionText> fieldValues)
	{
		ScopeDescriptionTextImpl result = new ScopeDescriptionTextImpl(get___Workspace(), get___Session().getMetaElement("2EFDEE55DDE207CA2952459ED0146F473C52EEC3", "ScopeDescriptionText"));
		result.___initialize(connection, fieldValues);
		return result;
	}

	/**
	 * A new ScopeDataElementNameText value: the type's initial values, then the given fields.
	 */
	public ScopeDataElementNameText createScopeDataElementNameText(CoreConnection connection, StructureFieldContainer<ScopeDataElementNameText> fieldValues)
	{
		ScopeDataElementNameTextImpl result = new ScopeDataElementNameTextImpl(get___Workspace(), get___Session().getMetaElement("C33C91C500BDE8D4F1567CC742B1BBF7A567A614", "ScopeDataElementNameText"));
		result.___initialize(connection, fieldValues);
		return result;
	}

	/**
	 * A new ScopeDataElementDescText value: the type's initial values, then the given fields.
	 */
	public ScopeDataElementDescText createScopeDataElementDescText(CoreConnection connection, StructureFieldContainer<ScopeDataElementDescText> fieldValues)
	{
		ScopeDataElementDescTextImpl result = new ScopeDataElementDescTextImpl(get___Workspace(), get___Session().getMetaElement("AEC25586A8D638FE0F636F834EDC5DD9A9A1BE68", "ScopeDataElementDescText"));
		result.___initialize(connection, fieldValues);
		return result;
	}

	/**
	 * A new NotificationSubjectText value: the type's initial values, then the given fields.
	 */
	public NotificationSubjectText createNotificationSubjectText(CoreConnection connection, StructureFieldContainer<NotificationSubjectText> fieldValues)
	{
		NotificationSubjectTextImpl result = new NotificationSubjectTextImpl(get___Workspace(), get___Session().getMetaElement("95B114D24F918D01462ABBB3BF6E42479D85FF74", "NotificationSubjectText"));
		result.___initialize(connection, fieldValues);
		return result;
	}

	/**
	 * A new NotificationMessageBodyText value: the type's initial values, then the given fields.
	 */
	public NotificationMessageBodyText createNotificationMessageBodyText(CoreConnection connection, StructureFieldContainer<NotificationMessageBodyText> fieldValues)
	{
		NotificationMessageBodyTextImpl result = new NotificationMessageBodyTextImpl(get___Workspace(), get___Session().getMetaElement("5917C1FC6F4BEC4F8FD059269B0736353416C9FE", "NotificationMessageBodyText"));
		result.___initialize(connection, fieldValues);
		return result;
	}

	protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		throw new InvalidCallException(String.valueOf(metaObject), null, "create___Extent()");
	}

	public Class<TextPackage> get___JmiInterface()
	{
		return TextPackage.class;
	}

	public Wrapper<TextPackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new TextPackageWrapper(conn, this, synchronize);
	}

}
