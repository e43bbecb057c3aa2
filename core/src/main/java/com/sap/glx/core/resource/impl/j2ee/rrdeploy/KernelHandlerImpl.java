/*
 * Keeps the GLX_C_DEPL_INFO table in step with the deployment and undeployment of repository
 * versions, for subclasses that supply a handler name and an artifact type. addVersion lets the
 * callback parse and register the content, then records one row per version, paired by position
 * with the deploy unit ids that came back. deleteVersion reads those unit ids, registers their
 * undeployment and then deletes the rows. Each row carries an ISACTIVE flag of 0 or 1, which
 * updateActiveFlag and deactivateActiveFlag write and the artifact queries read. Every database
 * method opens its own connection through getConnection and closes it in a finally block, logging
 * failures and rethrowing them wrapped in the exception type it declares.
 */
package com.sap.glx.core.resource.impl.j2ee.rrdeploy;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.impl.StatementSplitter;
import com.sap.glx.core.resource.DBConnectionManager;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.deploy.api.DeployException;
import com.sap.glx.repository.db.api.DeploymentId;
import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.glx.repository.exceptions.InvocationException;
import com.sap.glx.repository.handler.api.Component;
import com.sap.glx.repository.handler.api.HandlerUsage;
import com.sap.glx.repository.handler.api.IContentVersion;
import com.sap.glx.repository.handler.api.IVersionMeta;
import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.api.IRRRegistry;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.tc.logging.Location;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Default implementation for RR core-service-handlers which need to register/undeploy artifacts to the kernel
 * 
 */
public abstract class KernelHandlerImpl implements CoreServiceHandler {
    protected static final String KERN_DEPL_CONT_JNDI_KEY = "GLXCORE/Deploy";
    protected static final Location LOCATION = Location.getLocation(KernelHandlerImpl.class); 
	protected static final String MIME_TYPE = "text/csv";
	
    /**
     * Values stored in the ISACTIVE column; rows written by addDeplInfosForVersionMeta start as,
     * or are reset to, ACTIVATION_FLAG_OFF.
     */
    protected static final int ACTIVATION_FLAG_OFF = 0;
    protected static final int ACTIVATION_FLAG_ON = 1;
    
    /**
     * May be null, in which case getConnection falls back to the data source looked up through
     * JNDI.
     */
    private final DBConnectionManager dbConnectionManager;
    
    protected IRRRegistry rRegistry;

    /**
     * Cache for the JNDI data source, filled by lazyLookupDataSource on first need and reused on
     * later calls.
     */
    protected DataSource dSource;
    
    
    public KernelHandlerImpl(DBConnectionManager dbConnectionManager) {
        this.dbConnectionManager = dbConnectionManager;
    }

    
    /**
     * The deployment is registered before any table rows are written, because the deploy unit ids
     * to store come from the wrapper that registration used. addDeplInfos needs those ids in the
     * same count and order as content_version. Any exception, whether checked or unchecked and
     * including a size mismatch, leaves as a HandlerException.
     */
    public void addVersion(CoreServiceRRHandler.DeployActuatorCallback deployActuatorCallback,
            Component deployComponent,
            List<IContentVersion> content_version)
            throws HandlerException {
    	final String SIGNATURE = "addVersion(DeployActuatorCallback,Component,List)";
    	LOCATION.entering(SIGNATURE, new Object[] {deployActuatorCallback,deployComponent,content_version});
    	try {
    		VersionContentIterator vci = new VersionContentIterator(content_version);
            try {
            	CoreServiceRRHandler.DeployActuatorCallback.DeployerWrapper deployerWrapper = deployActuatorCallback.parseContent(vci);
            	deployActuatorCallback.registerDeployment(deployerWrapper);
            	List<String> deployUnits = deployerWrapper.getDeployUnits();
            	addDeplInfos(content_version, deployUnits);
            } finally {
            	// Runs whether parsing and registration succeeded or not, so the last stream the
            	// iterator opened is closed before the exception is wrapped.
            	vci.closeLastOpenedStream();
            }
    	} catch (Exception e) {
    		LOCATION.catching(SIGNATURE, e);
    		HandlerException ex = new HandlerException(e);
    		LOCATION.throwing(SIGNATURE, ex);
    		throw ex;
    	}
        LOCATION.exiting(SIGNATURE);
    }

    
    /**
     * Unit ids are resolved before the rows are removed, because removeDeplInfos deletes the very
     * rows that hold them. In the reverse order the callback would receive an empty list. Versions
     * without a row contribute no id, so the list given to registerUndeployment can be shorter
     * than versionList.
     */
    public void deleteVersion(CoreServiceRRHandler.DeployActuatorCallback deployActuatorCallback,
            List<IVersionMeta> versionList)
            throws HandlerException {
    	final String SIGNATURE = "deleteVersion(DeployActuatorCallback,List)";
    	LOCATION.entering(SIGNATURE, new Object[] {deployActuatorCallback,versionList});
    	try {
    		final List<String> deplUnits = resolveDeplInfos(versionList);
        	deployActuatorCallback.registerUndeployment(deplUnits);
        	removeDeplInfos(versionList);
        } catch (Exception e) {
        	LOCATION.catching(SIGNATURE, e);
        	HandlerException he = new HandlerException(e);
            LOCATION.throwing(SIGNATURE, he);
            throw he;
        }
        LOCATION.exiting(SIGNATURE);
    }

    
    public HandlerUsage	getHandlerUsage() {
        return HandlerUsage.MIXED;
    }

    
    /**
     * Nothing to release here, since each database method opens and closes its own connection.
     */
    public void shutdown() throws HandlerException {}

    
    public void startup(IAdministrationManager adminMgr)
            throws HandlerException {
    }
    
    
    public abstract String getName();
    
    public abstract String getArtifactType();
    
    
    /**
     * Version ids of this handler's artifact type whose row has ISACTIVE = 1.
     */
    public Set<UID<VersionId>> getActiveArtifacts() throws HandlerException {
        return getArtifactsWithStatus(ACTIVATION_FLAG_ON);
    }    
    
    
    /**
     * Version ids of this handler's artifact type whose row has ISACTIVE = 0.
     */
    public Set<UID<VersionId>> getInactiveArtifacts() throws HandlerException {
    	return getArtifactsWithStatus(ACTIVATION_FLAG_OFF);
    }
    

    /**
     * The caller owns the returned connection and must close it. The injected manager wins when
     * present. Otherwise the cached or newly looked-up data source supplies the connection, and
     * lookup failures surface as LazyLookupException.
     */
    private Connection getConnection() throws LazyLookupException, SQLException, ResourceException {
        Connection con = null;
        if (dbConnectionManager != null) {
            con = dbConnectionManager.getDBConnection(true);
        } else {
            dSource = lazyLookupDataSource();
            con = dSource.getConnection();
        }
        return con;
    }

    
    /**
     * JNDI is consulted only while dSource is null. After one successful lookup, the same data
     * source is returned without another lookup. A NamingException is rethrown as
     * LazyLookupException and leaves dSource unchanged.
     */
    private DataSource lazyLookupDataSource() throws LazyLookupException {
    	final String SIGNATURE = "lazyLookupDataSource()";
    	LOCATION.entering(SIGNATURE);
    	if (dSource == null) {
    		try {
    			InitialContext initialContext = new InitialContext();
    			dSource = (DataSource) initialContext.lookup("jdbc/SAP/GLX_CORE");
    		} catch (NamingException e) {
    			LOCATION.catching(SIGNATURE, e);
    			LazyLookupException lle = new LazyLookupException(e);
    			LOCATION.throwing(SIGNATURE, lle);
    			throw lle;
    		}
        }
    	LOCATION.exiting(SIGNATURE, dSource);
    	return dSource;
    }

    
    /**
     * Checked exception that carries JNDI lookup failures. Each database method converts it into
     * its own declared exception type.
     */
    protected static class LazyLookupException extends Exception {
    	private static final long serialVersionUID = 1L;
    	
    	public LazyLookupException() {
			super();
		}
    	
		public LazyLookupException(String message, Throwable cause) {
			super(message, cause);
		}
		
		public LazyLookupException(String message) {
			super(message);
		}
		
		public LazyLookupException(Throwable cause) {
			super(cause);
		}
	}
    
 
	/**
	 * Builds the version metadata list in the same order as contentVersionList, so entry i still
	 * lines up with units entry i.
	 */
	protected void addDeplInfos(List<IContentVersion> contentVersionList, List<String> units) throws DeployException {
		final List<IVersionMeta> versionMetaList = new ArrayList<IVersionMeta>();
		for (IContentVersion contentVersion : contentVersionList) {
			versionMetaList.add(contentVersion.getVersionMeta());
		}
		addDeplInfosForVersionMeta(versionMetaList, units);
	}
	
	
    /**
     * Writes one row per position i, keyed by deployment id and version hash. If the row is
     * missing, it is inserted with units[i], this handler's artifact type and the flag off. If the
     * row exists and is active, only the flag is set off. If it exists and is inactive, nothing
     * changes. For example, three versions with two unit ids fail before any connection is opened.
     * Two empty lists open a connection and write nothing.
     */
    protected void addDeplInfosForVersionMeta(List<IVersionMeta> versionMetaList, List<String> units) throws DeployException {
        final String SIGNATURE = "addDeplInfosForVersionMeta(List,List)";
        LOCATION.entering(SIGNATURE, new Object[] {versionMetaList, units});
    	// The lists are paired by index, so a size mismatch is rejected up front instead of
    	// failing partway through the loop with some rows already written.
    	if (versionMetaList.size() != units.size()) {
    		DeployException de = new DeployException("The size of the deploy unit id list must be the same as the list of deployed versions!!!");
    		LOCATION.throwing(SIGNATURE, de);
    		throw de;
    	}

    	Connection con = null;
    	try {
    		con = getConnection();
    		
    		for (int i=0; i < versionMetaList.size(); i++) {
    			final UID<DeploymentId> depId = versionMetaList.get(i).getDeploymentId();
    			final UID<VersionId> verId = versionMetaList.get(i).getVersionHash();
    			final String unitId = units.get(i);

    			// Together these flags choose among insert, reset to inactive, or no write for the
    			// current pair.
    			boolean entryAlreadyExists = false;
    			boolean updateNecessary = false;

    			String selectStr = "SELECT ISACTIVE FROM GLX_C_DEPL_INFO WHERE DEPLOYMENTID = ? AND VERSIONID = ?";
    			PreparedStatement selectStatement = con.prepareStatement(selectStr);
    			try {
    				selectStatement.setBytes(1, depId.toBytes());
    				selectStatement.setBytes(2, verId.toBytes());
    				ResultSet rs = selectStatement.executeQuery();
    				try {
    					// Only the first matching row is read; its ISACTIVE value decides whether
    					// a reset is needed.
    					if (rs.next()) {
    						entryAlreadyExists = true; 
    						int isActive = rs.getInt(1);
    						if (isActive == ACTIVATION_FLAG_ON) {
    							updateNecessary = true;
    						}
    					}
    				} finally {
    					rs.close();
    				}
    			} finally {
    				selectStatement.close();
    			}
    			
    			// An existing row keeps its stored DEPLOYUNITID and TYPEINFO, even if unitId now
    			// differs; only ISACTIVE is ever rewritten.
    			if (entryAlreadyExists == false) {
    				String insertStr = "INSERT INTO GLX_C_DEPL_INFO(DEPLOYMENTID, VERSIONID, DEPLOYUNITID, TYPEINFO, ISACTIVE) VALUES(?,?,?,?,?)";

    				PreparedStatement insertStatement = con.prepareStatement(insertStr);
    				try {
    					insertStatement.setBytes(1, depId.toBytes());
    					insertStatement.setBytes(2, verId.toBytes());
    					insertStatement.setString(3, unitId);
    					insertStatement.setString(4, getArtifactType());
    					insertStatement.setInt(5, ACTIVATION_FLAG_OFF);
    					insertStatement.executeUpdate();
    				} finally {
    					insertStatement.close();
    				}
				} else if (updateNecessary == true) {
					String updateStr = "UPDATE GLX_C_DEPL_INFO SET ISACTIVE = ? WHERE DEPLOYMENTID = ? AND VERSIONID = ?";

					PreparedStatement updateStatement = con.prepareStatement(updateStr);
					try {
						updateStatement.setInt(1, ACTIVATION_FLAG_OFF);
						updateStatement.setBytes(2, depId.toBytes());
						updateStatement.setBytes(3, verId.toBytes());
						updateStatement.executeUpdate();
					} finally {
						updateStatement.close();
					}
				}
    		}

    	} catch (ResourceException e) {
	    		LOCATION.catching(SIGNATURE, e);
	    		DeployException de = new DeployException(e);
	    		LOCATION.throwing(SIGNATURE, de);
	    		throw de;
	    } catch (SQLException e) {
    		LOCATION.catching(SIGNATURE, e);
    		DeployException de = new DeployException(e);
    		LOCATION.throwing(SIGNATURE, de);
    		throw de;
    	} catch (LazyLookupException e) {
    		LOCATION.catching(SIGNATURE, e);
    		DeployException de = new DeployException(e);
    		LOCATION.throwing(SIGNATURE, de);
    		throw de;
    	} finally {
    		// A failure while closing is only logged, so it cannot hide the exception being
    		// propagated or turn a completed write into a failure.
    		if (con != null) {
    			try {
    				con.close();
    			} catch (SQLException e) {
    				LOCATION.catching(SIGNATURE, e);
    			}
    		}
    	}
        LOCATION.exiting(SIGNATURE);
    }
    
    
    /**
     * Deletes by VERSIONID alone, so every row with that version hash goes, whatever its
     * deployment id or type. One statement is prepared per version, and an empty list deletes
     * nothing.
     */
    protected void removeDeplInfos(List<IVersionMeta> versions) throws DeployException {
        final String SIGNATURE = "removeDeplInfos(List)";
        LOCATION.entering(SIGNATURE, new Object[] {versions});
    	Connection con = null;
    	try {
    	con = getConnection();
    		for (IVersionMeta vMeta: versions) {
        		vMeta.getDeploymentId(); // TODO: why we have it here?
        		UID<VersionId> verId = vMeta.getVersionHash();
        		
        		String deleteStr = "delete from GLX_C_DEPL_INFO where VERSIONID=?";
        		PreparedStatement pstmt = con.prepareStatement(deleteStr);
        		try {
        			pstmt.setBytes(1, verId.toBytes());
        			pstmt.executeUpdate();
        		} finally {
        			pstmt.close();
        		}
        	}
    	} catch (ResourceException e) {
    		LOCATION.catching(SIGNATURE, e);
    		DeployException de = new DeployException(e);
    		LOCATION.throwing(SIGNATURE, de);
    		throw de;
        } catch (SQLException e) {
    		LOCATION.catching(SIGNATURE, e);
    		DeployException de = new DeployException(e);
    		LOCATION.throwing(SIGNATURE, de);
    		throw de;
    	} catch (LazyLookupException e) {
    		LOCATION.catching(SIGNATURE, e);
    		DeployException de = new DeployException(e);
    		LOCATION.throwing(SIGNATURE, de);
    		throw de;
    	} finally {
    		if (con != null) {
    			try {
    				con.close();
    			} catch (SQLException e) {
    				LOCATION.catching(SIGNATURE, e);
    			}
    		}
    	}
        LOCATION.exiting(SIGNATURE);
    }
    
    
    /**
     * Runs one query per version, keyed only by version hash, and takes the DEPLOYUNITID of the
     * first row returned. Versions without a row add nothing, so the result can be shorter than
     * versions and its positions need not match the input.
     */
    protected List<String> resolveDeplInfos(List<IVersionMeta> versions) throws DeployException {
        final String SIGNATURE = "resolveDeplInfos(List)";
        LOCATION.entering(SIGNATURE, new Object[] {versions});
        List<String> deplUnits = new ArrayList<String>();
        Connection con = null;
        try {
        	con = getConnection();
            for (IVersionMeta vMeta: versions) {
        		vMeta.getDeploymentId(); // TODO: why we have it here?
        		UID<VersionId> verId = vMeta.getVersionHash();
        		
        		String selectStr = "select DEPLOYUNITID from GLX_C_DEPL_INFO where VERSIONID=?";
        		PreparedStatement pstmt = con.prepareStatement(selectStr);
        		try {
        			pstmt.setBytes(1, verId.toBytes());
        			ResultSet rs = pstmt.executeQuery();
        			if (rs.next()) {
        				deplUnits.add(rs.getString(1));
        			}
        		} finally {
        			pstmt.close();
        		}
        	}
        } catch (ResourceException e) {
    		LOCATION.catching(SIGNATURE, e);
    		DeployException de = new DeployException(e);
    		LOCATION.throwing(SIGNATURE, de);
    		throw de;
        } catch (SQLException e) {
    		LOCATION.catching(SIGNATURE, e);
    		DeployException de = new DeployException(e);
    		LOCATION.throwing(SIGNATURE, de);
    		throw de;
    	} catch (LazyLookupException e) {
    		LOCATION.catching(SIGNATURE, e);
    		DeployException de = new DeployException(e);
    		LOCATION.throwing(SIGNATURE, de);
    		throw de;
    	} finally {
    		if (con != null) {
    			try {
    				con.close();
    			} catch (SQLException e) {
    				LOCATION.catching(SIGNATURE, e);
    			}
    		}
    	}
        LOCATION.exiting(SIGNATURE, deplUnits);
        return deplUnits;
    }
    
    
    /**
     * The state is checked before a connection is opened; for example, aState 2 throws
     * InvocationException without touching the table. The update hits every row with that version
     * hash, regardless of deployment id or artifact type, and zero matching rows is not an error.
     */
    protected void updateActiveFlag(final UID<VersionId> versionId, final int aState) throws InvocationException {
        final String SIGNATURE = "updateActiveFlag(UID,int)";
        LOCATION.entering(SIGNATURE, new Object[] {versionId, aState});
        if ( (aState != ACTIVATION_FLAG_OFF) && (aState != ACTIVATION_FLAG_ON)) {
        	InvocationException ie = new InvocationException("Activation change value has to be either 0 or 1!");
        	LOCATION.throwing(SIGNATURE, ie);
	        throw ie;
        }
        
        Connection con = null;
        try {
		    	con = getConnection();
    		String flagUpdater = "update GLX_C_DEPL_INFO set ISACTIVE=? where VERSIONID=?";
    		PreparedStatement pstmt = con.prepareStatement(flagUpdater);
    		try {
    			pstmt.setInt(1, aState);
    			pstmt.setBytes(2, versionId.toBytes());
    			pstmt.executeUpdate();
    		} finally {
    			pstmt.close();
    		}
        } catch (ResourceException e) {
    		LOCATION.catching(SIGNATURE, e);
	        InvocationException ie = new InvocationException(e);
	        LOCATION.throwing(SIGNATURE, ie);
	        throw ie;
	} catch (SQLException e) {
    		LOCATION.catching(SIGNATURE, e);
	        InvocationException ie = new InvocationException(e);
	        LOCATION.throwing(SIGNATURE, ie);
	        throw ie;
    	} catch (LazyLookupException e) {
    		LOCATION.catching(SIGNATURE, e);
	        InvocationException ie = new InvocationException(e);
	        LOCATION.throwing(SIGNATURE, ie);
	        throw ie;
    	} finally {
    		if (con != null) {
    			try {
    				con.close();
    			} catch (SQLException e) {
    				LOCATION.catching(SIGNATURE, e);
    			}
    		}
    	}
        LOCATION.exiting(SIGNATURE);
    }
    

    /**
     * Sets ISACTIVE off for all given deploy unit ids in one batch and returns the ids known to
     * have matched rows. An empty input list yields an empty result.
     */
    protected List<String> deactivateActiveFlag(final List<String> deployUnitIds) throws InvocationException {
        final String SIGNATURE = "updateActiveFlag(List)";
        LOCATION.entering(SIGNATURE, new Object[] {deployUnitIds});
        final List<String> updatedDeployUnits = new ArrayList<String>();   
        Connection con = null;
        try {
		    	con = getConnection();
    		final String flagUpdater = "update GLX_C_DEPL_INFO set ISACTIVE=? where DEPLOYUNITID=?";
    		final PreparedStatement pstmt = con.prepareStatement(flagUpdater);
    		try {
    			// Parameter 1 is set once and stays bound for every batch entry; only the unit id
    			// in parameter 2 changes per entry.
    			pstmt.setInt(1, ACTIVATION_FLAG_OFF);
    			for (String deployUnitId : deployUnitIds) {
    			    pstmt.setString(2, deployUnitId);
    			    pstmt.addBatch();
    			}

    			// The returned counts are parallel to the input list, which is why the loop below
    			// walks deployUnitIds with its own counter.
    			int[] updatedRowsArray = pstmt.executeBatch();
    			
    			// A positive count adds the id at once, so an id passed twice with positive counts
    			// appears twice. A count of 0 drops it. SUCCESS_NO_INFO means the statement ran
    			// but the driver gave no row count; such ids are resolved below. For example, ids
    			// a, b, c with counts 2, 0 and SUCCESS_NO_INFO add a, drop b and send c to the
    			// follow-up query.
    			final Set<String> successNoInfoSet = new HashSet<String>();  
    			int counter = 0;
    			for (String deployUnitId : deployUnitIds) {
    			    int updatedRows = updatedRowsArray[counter];
    			    if (updatedRows > 0) {
    		            updatedDeployUnits.add(deployUnitId);                      
                    } else if (updatedRows == Statement.SUCCESS_NO_INFO) {
                        successNoInfoSet.add(deployUnitId);
                    }
    			    counter++;
    			}

                // Only ids with no reported count are checked, by counting their rows per unit id.
                // Any id the query returns with a count above zero is added to the result.
                if (successNoInfoSet.size() > 0) {
                    StatementSplitter.SelectStatementSplitter successNoInfoSelect = 
                        new StatementSplitter.SelectStatementSplitter(
                                con,        
                                "SELECT DEPLOYUNITID, COUNT(*) AS NUMBER " +
                                "FROM GLX_C_DEPL_INFO " +
                                "WHERE DEPLOYUNITID ",
                                null,
                                successNoInfoSet, 
                                " GROUP BY DEPLOYUNITID"
                            );
                    
                    ResultSet resultSet;
                    // execute is called repeatedly until it returns null, and each result set it
                    // hands back is closed before the next call.
                    while ((resultSet = successNoInfoSelect.execute()) != null) {
                        try {
                            while(resultSet.next()) {
                                String deployUnitId = resultSet.getString("DEPLOYUNITID");
                                int numberOfRows = resultSet.getInt("NUMBER");
                                if (numberOfRows > 0) {
                                    updatedDeployUnits.add(deployUnitId);              
                                }
                            }
                        } finally {
                            resultSet.close();
                        }
                    }
                }
    		} finally {
    			pstmt.close();
    		}
        } catch (ResourceException e) {
            LOCATION.catching(SIGNATURE, e);
            InvocationException ie = new InvocationException(e);
            LOCATION.throwing(SIGNATURE, ie);
            throw ie;
        } catch (SQLException e) {
            LOCATION.catching(SIGNATURE, e);
            InvocationException ie = new InvocationException(e);
            LOCATION.throwing(SIGNATURE, ie);
            throw ie;
        } catch (LazyLookupException e) {
            LOCATION.catching(SIGNATURE, e);
            InvocationException ie = new InvocationException(e);
            LOCATION.throwing(SIGNATURE, ie);
            throw ie;
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    LOCATION.catching(SIGNATURE, e);
                }
            }
        }
        LOCATION.exiting(SIGNATURE);
        return updatedDeployUnits;
    }
    
    
    /**
     * Values above ACTIVATION_FLAG_ON are rejected before a connection is opened. Only rows of
     * this handler's artifact type are read. Results go into a set, so repeated version hashes
     * collapse into one entry. Any failure, including the LazyLookupException from getConnection,
     * becomes a HandlerException.
     */
    protected Set<UID<VersionId>> getArtifactsWithStatus(final int status) throws HandlerException {
    	final String SIGNATURE = "getArtifactsWithStatus(int)";
    	LOCATION.entering(SIGNATURE, new Object[]{status});
    	if ( status > ACTIVATION_FLAG_ON) {
    		HandlerException he = new HandlerException("Activation change value has to be either 0 or 1!");
            LOCATION.throwing(SIGNATURE, he);
            throw he;
    	}
    	
        final Set<UID<VersionId>> actArtif = new HashSet<UID<VersionId>>();
        Connection con = null;
        try {
        	con = getConnection();
    		String selectStr = "select VERSIONID from GLX_C_DEPL_INFO where TYPEINFO=? and ISACTIVE=?";
    		PreparedStatement pstmt = con.prepareStatement(selectStr);
    		try {
    			pstmt.setString(1, getArtifactType());
    			pstmt.setInt(2, status);
    			ResultSet rs = pstmt.executeQuery();
    			while (rs.next()) {
    				// Turns the raw VERSIONID bytes back into a typed version UID.
    				actArtif.add(UIDGenerator.getInstance().createUID(rs.getBytes(1), VersionId.class));
    			}
    		} finally {
    			pstmt.close();
    		}
        } catch (Exception e) {
        	LOCATION.catching(SIGNATURE, e);
        	HandlerException he = new HandlerException(e);
            LOCATION.throwing(SIGNATURE, he);
            throw he;
        } finally {
        	if (con != null) {
        		try {
        			con.close();
        		} catch (SQLException e) {
        			LOCATION.catching(e);
        		}
        	}
        }
        LOCATION.exiting(SIGNATURE, actArtif);
        return actArtif;
	}
    
    
    /**
     * Converts each given version id to hex and matches those strings against DEPLOYUNITID among
     * active rows, across all result sets the splitter returns. It returns null for no match and
     * the stored VERSIONID for exactly one. More than one matching row throws, and that
     * GlxException is caught by the catch below and rethrown wrapped in a new GlxException.
     */
    public UID<VersionId> getActiveArtifactOf(Set<UID<VersionId>> versions) throws GlxException {
    	final String SIGNATURE = "getActiveArtifactOf(Set<UID<VersionId>>)";
        LOCATION.entering(SIGNATURE, new Object[] {versions});

        UID<VersionId> activeArtifact = null;
        Connection connection = null;
        try {
        	connection = getConnection();
        	// The active flag is written into the SQL text as a literal; only the id strings are
        	// handed to the splitter separately.
        	final String prefixStatement = "select VERSIONID from GLX_C_DEPL_INFO where ISACTIVE="
                + ACTIVATION_FLAG_ON + " and DEPLOYUNITID";
        	final List<String> versionIdsAsString = new ArrayList<String>(versions.size());
        	for (UID<VersionId> versionId : versions) {
        		versionIdsAsString.add(versionId.toHexString());
        	}
            final StatementSplitter.SelectStatementSplitter selectStatementSplitter = 
                new StatementSplitter.SelectStatementSplitter(
                    connection,        
                    prefixStatement,
                    versionIdsAsString
                );
            ResultSet resultSet;
        	while ((resultSet = selectStatementSplitter.execute()) != null) {
        		try {
        			while(resultSet.next()) {
        				// A second matching row, even one in a later result set, finds
        				// activeArtifact already set and fails. For example, two matching rows set
        				// the result on the first and throw on the second.
        				if (activeArtifact != null) {
        					final String message = "Multiple models are passed to get active version id, where only set of versions of one model are expected";
                            final GlxException glxException = new GlxException(message); 
        					LOCATION.throwing(SIGNATURE, glxException);
        					throw glxException;
        				}
        				activeArtifact = UIDGenerator.getInstance().createUID(resultSet.getBytes(1), VersionId.class);
        			}
        		} finally {
        			// Closed even when the multiple-match exception is thrown from inside the
        			// loop.
        			resultSet.close();	
        		}
        	}
        } catch (Exception e) {
        	LOCATION.catching(SIGNATURE, e);
        	GlxException glxException = new GlxException(e);
            LOCATION.throwing(SIGNATURE, glxException);
            throw glxException;
        } finally {
        	if (connection != null) {
        		try {
        			connection.close();
        		} catch (SQLException sqle) {
        			LOCATION.catching(sqle);
        		}
        	}
        }
        LOCATION.exiting(SIGNATURE, activeArtifact);
        return activeArtifact;

    }

}
