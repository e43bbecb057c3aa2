// Stand-in for the vendor SDO implementation: Tuscany SDO's HelperProvider, made the active one
// by META-INF/services/commonj.sdo.impl.HelperProvider (this module must come before
// tuscany-sdo-impl on the class path). It
// - makes DataHelper.INSTANCE a SapDataHelper,
// - records every HelperContext created through Tuscany's SDOUtil.createHelperContext, so that
//   SapDataHelper.getHelperContext finds the context whose TypeHelper holds a data object's type
//   (handed out with the vendor's XSD names of built-in types, see withXsdNames),
// - adds the built-in definitions the vendor SDO has and Tuscany lacks: the open type
//   URINamePair.OPEN and the commonj.sdo/xml attributes PropertyConstants.XML_SIMPLE_CONTENT
//   (Boolean) and XSD_TYPE (String), when the first context is created through SDOUtil.
package com.sap.sdo.api.helper;

import com.sap.sdo.api.types.PropertyConstants;
import com.sap.sdo.api.util.URINamePair;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.helper.XSDHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.tuscany.sdo.api.SDOHelper;
import org.apache.tuscany.sdo.helper.DataHelperImpl;
import org.apache.tuscany.sdo.helper.HelperProviderImpl;

public class SapHelperProvider extends HelperProviderImpl {

	private static final String SDO_URI = "commonj.sdo";
	private static final String XML_URI = "commonj.sdo/xml";

	/** every known HelperContext; weak, so contexts nobody uses any more can go */
	private static final Map<HelperContext, Boolean> CONTEXTS = Collections.synchronizedMap(new WeakHashMap<HelperContext, Boolean>());

	private static boolean builtInsDefined;

	@Override
	public HelperContext createDefaultHelpers() {
		HelperContext context = super.createDefaultHelpers();
		CONTEXTS.put(context, Boolean.TRUE);
		dataHelper = new ContextDataHelper();
		final SDOHelper tuscany = sdoHelper;
		sdoHelper = (SDOHelper) Proxy.newProxyInstance(SDOHelper.class.getClassLoader(), new Class<?>[] { SDOHelper.class },
				(proxy, method, args) -> {
					try {
						Object result = method.invoke(tuscany, args);
						if (result instanceof HelperContext) {
							CONTEXTS.put((HelperContext) result, Boolean.TRUE);
							defineBuiltIns(context);
						}
						return result;
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
		return context;
	}

	/**
	 * Defines the built-ins once, in Tuscany's shared commonj.sdo and commonj.sdo/xml models, so
	 * every context sees them. Runs when the first context is created: Tuscany cannot define types
	 * while its HelperProvider is being built.
	 */
	private static synchronized void defineBuiltIns(HelperContext context) {
		if (builtInsDefined) {
			return;
		}
		builtInsDefined = true;
		DataObject type = context.getDataFactory().create(SDO_URI, "Type");
		type.set("uri", URINamePair.OPEN.getURI());
		type.set("name", URINamePair.OPEN.getName());
		type.setBoolean("open", true);
		context.getTypeHelper().define(type);

		Property xmlElement = context.getXSDHelper().getGlobalProperty(XML_URI, PropertyConstants.XML_ELEMENT, false);
		String[][] attributes = { { PropertyConstants.XML_SIMPLE_CONTENT, "Boolean" }, { PropertyConstants.XSD_TYPE, "String" } };
		for (String[] attribute : attributes) {
			DataObject property = context.getDataFactory().create(SDO_URI, "Property");
			property.set("name", attribute[0]);
			property.set("type", context.getTypeHelper().getType(SDO_URI, attribute[1]));
			property.setBoolean(xmlElement, false);
			context.getTypeHelper().defineOpenContentProperty(XML_URI, property);
		}
	}

	/** Tuscany's DataHelper plus the lookup of a data object's HelperContext. */
	private static final class ContextDataHelper extends DataHelperImpl implements SapDataHelper {

		public HelperContext getHelperContext(DataObject dataObject) {
			List<HelperContext> contexts;
			synchronized (CONTEXTS) {
				contexts = new ArrayList<HelperContext>(CONTEXTS.keySet());
			}
			Type type = dataObject.getType();
			for (HelperContext context : contexts) {
				if (context.getTypeHelper().getType(type.getURI(), type.getName()) == type) {
					return withXsdNames(context);
				}
			}
			return null;
		}
	}

	/**
	 * The context as the vendor SDO shows it: its XSDHelper names the XSD built-in type of a
	 * property typed by one (xsd:string gives "string"), where Tuscany gives the SDO type
	 * ("String"; xsd:date gives "YearMonthDay").
	 */
	private static HelperContext withXsdNames(final HelperContext context) {
		final XSDHelper xsd = (XSDHelper) Proxy.newProxyInstance(XSDHelper.class.getClassLoader(), new Class<?>[] { XSDHelper.class },
				(proxy, method, args) -> {
					Object result = invoke(method, context.getXSDHelper(), args);
					if ("getLocalName".equals(method.getName()) && args[0] instanceof Type
							&& SDO_URI.equals(((Type) args[0]).getURI()) && result != null) {
						String name = (String) result;
						return "YearMonthDay".equals(name) ? "date" : Character.toLowerCase(name.charAt(0)) + name.substring(1);
					}
					return result;
				});
		return (HelperContext) Proxy.newProxyInstance(HelperContext.class.getClassLoader(), new Class<?>[] { HelperContext.class },
				(proxy, method, args) -> "getXSDHelper".equals(method.getName()) ? xsd : invoke(method, context, args));
	}

	private static Object invoke(java.lang.reflect.Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
