/*
 * Describes one method signature as a name, a return type and ordered parameter types, each a pair
 * of a GalaxyType kind and, for references, the class it points to. toString and renderXML print
 * the same data as text and XML. equals matches the stored pairs as they are, while equalsMethod
 * matches by type kind and compares classes only where the kind is REFERENCE.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyMethod;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;

import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.List;

public class GalaxyMethodImpl implements GalaxyMethod {
	
	String name;
	Pair<GalaxyType, GalaxyClassImpl> return_type;
	List<Pair<GalaxyType, GalaxyClassImpl>> parameter_types;
	
	public GalaxyMethodImpl(String name, Pair<GalaxyType, GalaxyClassImpl> return_type, List<Pair<GalaxyType, GalaxyClassImpl>> parameter_types) {
		this.name = name;
		this.return_type = return_type;
		// Wrapping makes the list read-only through this object, but it is a view, so later
		// changes to the caller's list still show through.
		this.parameter_types = Collections.unmodifiableList(parameter_types);
	}
	
	public Pair<GalaxyType, GalaxyClass> getReturnType() {
		// The raw cast widens the class half of the pair from GalaxyClassImpl to GalaxyClass
		// without copying; getParameterTypes does the same for the list.
		return (Pair) return_type;
	}
	
	public void setReturnType(Pair<GalaxyType, GalaxyClassImpl> return_type) {
		this.return_type = return_type;
	}
	
	public List<Pair<GalaxyType, GalaxyClass>> getParameterTypes() {
		return (List) parameter_types;
	}
	public List<Pair<GalaxyType, GalaxyClassImpl>> getParameters() {
		return parameter_types;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getName());
		sb.append("(");
		// Parameters are joined by ", " using only their type kind, so a method foo with two
		// parameters of kinds A and B and return kind R prints as "foo(A, B): R".
		for (int i=0;i<parameter_types.size();i++) {
			sb.append(parameter_types.get(i).first);
			if (i<parameter_types.size()-1) sb.append(", ");
		}
		// A null return type prints as null; renderXML writes no return element for it.
		sb.append("): ").append(return_type == null ? null : return_type.first);
		return sb.toString();
	}
	
	public void renderXML(Writer out) throws IOException {
		out.write("<method>");
		out.write("<name>"); 
		out.write( StringUtil.escapeForXML(name) );
		out.write("</name>");
		if(null != return_type) {
			out.write("<return>");
			// A reference to a known class is written as that class's CID in hex; any other type,
			// including a reference whose class is null, is written as its kind.
			out.write( ( ( return_type.first == GalaxyType.REFERENCE ) && ( return_type.second != null ) ) ? return_type.second.getCID().toHexString() : return_type.first.toString() );
			out.write("</return>");
		}
		out.write("<parameters>");
		for (Pair<GalaxyType, GalaxyClassImpl> parameter_type : parameter_types) {
			out.write("<type>");
			out.write( ( ( parameter_type.first == GalaxyType.REFERENCE ) && ( parameter_type.second != null ) ) ? parameter_type.second.getCID().toHexString() : parameter_type.first.toString() );
			out.write("</type>");
		}
		out.write("</parameters>");
		out.write("</method>");
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof GalaxyMethodImpl) {
			GalaxyMethodImpl gm = (GalaxyMethodImpl) obj;
			return ( ( this.name.equals(gm.name) ) && ( this.return_type == null ? gm.return_type == null : this.return_type.equals(gm.return_type) ) && ( ( this.parameter_types != null ) && ( this.parameter_types.equals(gm.parameter_types) ) ) );
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Parameters do not feed the hash, so methods that differ only in parameters share a hash;
		// equal methods still always hash alike.
		return name.hashCode() ^ ( return_type == null ? 0 : return_type.hashCode() );
	}
	
	public boolean equalsMethod(GalaxyMethodImpl m) {
		// Same name, return types both null or of one kind, and equal parameter counts are checked
		// first; only then are reference classes, via GalaxyType.equalsReference, and each
		// parameter compared by position.
		if ( name.equals(m.getName()) && (return_type == null ? m.return_type == null : m.return_type != null && return_type.first == m.return_type.first) && (parameter_types.size() == m.parameter_types.size() ) ) {
			if(return_type != null && return_type.first == GalaxyType.REFERENCE) {
				if(!GalaxyType.equalsReference(return_type.second, m.return_type.second)) return false;
			}
			for (int i=0;i<parameter_types.size();i++) {
				Pair<GalaxyType, GalaxyClassImpl> pt = parameter_types.get(i);
				Pair<GalaxyType, GalaxyClassImpl> mpt = m.parameter_types.get(i);
				if(pt.first != mpt.first) return false;
				if(pt.first == GalaxyType.REFERENCE) {
					if(!GalaxyType.equalsReference(pt.second, mpt.second)) return false;
				}
			}
			return true;
		}
		return false;
	}
	
}
