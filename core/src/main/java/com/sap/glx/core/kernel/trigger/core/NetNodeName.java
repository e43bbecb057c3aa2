/*
 * Value key for a node within a named network, with a version that defaults to 0. equals and
 * hashCode use all three fields, so it works as a hash key, while toString shows only net.node and
 * omits the version. Null names are stored as given and make equals and hashCode throw
 * NullPointerException.
 */
package com.sap.glx.core.kernel.trigger.core;

public class NetNodeName{

	private String net_name;
	private String node_name;
	private int version = 0;
	
	public NetNodeName(String net_name,String node_name){
		this.net_name = net_name;
		this.node_name = node_name;
	}
	
	public NetNodeName(String net_name,String node_name, int version){
		this.net_name = net_name;
		this.node_name = node_name;
		this.version = version;
	}

	
	/**
	 * @return the net_name
	 */
	public String getNetName() {
		return net_name;
	}
	
	public String getNodeName() {
		return node_name;
	}
	
	public int getVersion() {
		return version;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof NetNodeName) {
			NetNodeName nn = (NetNodeName)o;
			
			return net_name.equals(nn.getNetName()) && node_name.equals(nn.getNodeName()) && version == nn.getVersion();	
		}
		return false;
	}
	
	@Override
	public int hashCode() {		
		// XOR of the version and both name hashes, so swapping the net and node names gives the
		// same hash, but equals still tells the two keys apart.
		return version ^ net_name.hashCode() ^ node_name.hashCode();
	}
	
	@Override
	public String toString() {		
		return net_name + "." + node_name;
	}
	
}
