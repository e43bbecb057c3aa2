/*
 * Holds one WebServiceInterface in a static field so code that has no reference passed to it can
 * still reach it. The setter stores the instance and the getter returns it, each with entry and
 * exit tracing. The getter returns null until the setter has run, and every caller shares the same
 * value.
 */
package com.sap.glx.core.resource.api.j2ee;

import com.sap.engine.interfaces.webservices.server.WebServiceInterface;
import com.sap.glx.core.util.trace.api.GenericTrace;

public class WebServicesInterfaceHolder {

  private static final GenericTrace TRACE = new GenericTrace(WebServicesInterfaceHolder.class,
          "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/api/j2ee/WebServicesInterfaceHolder.java#2 $");

  /**
   * Written only by setWebServiceInterface; a later call replaces the earlier value.
   */
  private static WebServiceInterface webServiceInterface;

  /**
   * Returns the held WebServiceInterface.
   *
   * @return the WebServiceInterface.
   */
  public static WebServiceInterface getWebServiceInterface() {
    final String SIGNATURE = "getWebServiceInterface()";
    TRACE.entering(SIGNATURE);
    return TRACE.leave(SIGNATURE, webServiceInterface);
  }

  /**
   * Sets the WebServiceInterface to hold.
   *
   * @param webServiceInterface the WebServiceInterface to hold.
   */
  public static void setWebServiceInterface(WebServiceInterface webServiceInterface) {
    final String SIGNATURE = "setWebServiceInterface(WebServiceInterface webServiceInterface)";
    TRACE.entering(SIGNATURE, new Object[]{webServiceInterface});
    WebServicesInterfaceHolder.webServiceInterface = webServiceInterface;
    TRACE.exiting(SIGNATURE);
  }

}
