package com.sap.glx.core.kernel;

import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.util.DBUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

/**
 * This class represents a persistent flag, which can be used to save values over longer runtime and shutdown/reboot cycles.
 * These values are not meant to be high frequently changed.
 */
public class PersistentFlag
{
    /** query string to select a single flag */
    private static final String SQL_SELECT = "SELECT FLAG FROM GLX_C_FLAG WHERE NAMESPACE=? AND NAME=?";
    /** query string to select all flags */
    private static final String SQL_SELECT_ALL = "SELECT NAMESPACE, NAME, FLAG FROM GLX_C_FLAG";
    /** query string to insert a flag */
    private static final String SQL_INSERT = "INSERT INTO GLX_C_FLAG(NAMESPACE, NAME, FLAG) VALUES(?, ?, ?)";
    /** query string to update a flag */
    private static final String SQL_UPDATE = "UPDATE GLX_C_FLAG SET FLAG=? WHERE NAMESPACE=? AND NAME=?";
    /** query string to delete a flag */
    private static final String SQL_DELETE = "DELETE FROM GLX_C_FLAG WHERE NAMESPACE=? AND NAME=?";

    /** query string to delete all flags */
    private static final String SQL_DELETE_ALL = "DELETE FROM GLX_C_FLAG";

    /** the namespace of the flag */
    private String nameSpace = null;
    /** the name of the flag */
    private String name = null;

    /** the flag itself */
    private String flag = null;

    /**
     * Instantiates a new persistent flag.
     * 
     * @param nameSpace
     *            the namespace, can not be null!
     * @param name
     *            the name, can not be null!
     * 
     * @throws IllegalArgumentException
     *             when either one of the parameters is not filled properly
     */
    public PersistentFlag(String nameSpace, String name) throws IllegalArgumentException
    {
        // Namespace and name must each be 1 to 20 characters; together they form the row key.
        if (nameSpace == null)
        {
            throw new IllegalArgumentException("Argument nameSpace was null.");
        }
        if (nameSpace.length() == 0)
        {
            throw new IllegalArgumentException("Argument nameSpace has no content (length==0).");
        }
        if (nameSpace.length() > 20)
        {
            throw new IllegalArgumentException("Argument nameSpace was longer than 20 characters.");
        }

        if (name == null)
        {
            throw new IllegalArgumentException("Argument name was null.");
        }
        if (name.length() == 0)
        {
            throw new IllegalArgumentException("Argument name has no content (length==0).");
        }
        if (name.length() > 20)
        {
            throw new IllegalArgumentException("Argument name was longer than 20 characters.");

        }

        this.nameSpace = nameSpace;
        this.name = name;
    }

    /**
     * Sets the flag string.
     * 
     * @param flag
     *            the flag, can not be null
     * 
     * @throws IllegalArgumentException
     *             when either one of the parameters is not filled properly
     */
    public void setFlag(String flag) throws IllegalArgumentException
    {
        // The flag must not be null and may be at most 255 characters; an empty string is
        // accepted.
        if (flag == null)
        {
            throw new IllegalArgumentException("Argument flag was null.");
        }
        if (flag.length() > 255)
        {
            throw new IllegalArgumentException("Argument flag was longer than 255 characters.");
        }
        this.flag = flag;
    }

    /**
     * Reads the object from db.
     * 
     * @return true, if successful
     */
    public boolean dbRead(Connection con) throws PersistencyException
    {
        // With no matching row the method returns false and leaves the flag untouched, so a value
        // set earlier survives.
        boolean result = false;
        PreparedStatement stm = null;
        ResultSet res = null;
        try
        {
            stm = con.prepareStatement(SQL_SELECT);
            stm.setString(1, nameSpace);
            stm.setString(2, name);
            res = stm.executeQuery();
            if (res == null)
            {
                throw new PersistencyException("ResultSet was null.");
            }
            // Only the first row is read; any further rows are ignored.
            if (res.next())
            {
                // only one row expected
                flag = res.getString(1);
                result = true;
            }

        }
        catch (SQLException e)
        {
            throw new PersistencyException(e);
        }
        finally
        {
            // The connection is passed as null, so only the statement and result set are closed;
            // the caller keeps and closes con.
            DBUtil.finalizeDB(null, stm, res);
        }

        return result;
    }

    /**
     * Creates the object in db.
     * 
     * @return true, if successful
     * 
     * @throws PersistencyException
     *             when the flag has not been set beforehand
     */
    public boolean dbCreate(Connection con) throws PersistencyException
    {
        // The flag must have come from setFlag or dbRead before writing.
        if (flag == null)
        {
            throw new PersistencyException("Attribute flag was not set.");
        }

        boolean result = false;
        PreparedStatement stm = null;
        try
        {
            stm = con.prepareStatement(SQL_INSERT);
            stm.setString(1, nameSpace);
            stm.setString(2, name);
            stm.setString(3, flag);
            
            int count = stm.executeUpdate();
            if(count == 1){
            	result = true;
            }
        }
        catch (SQLException e)
        {
            throw new PersistencyException(e);
        }
        finally
        {
            DBUtil.finalizeDB(null, stm, null);
        }

        return result;
    }

    /**
     * Modifies the object in db.
     * 
     * @return true, if successful
     * 
     * @throws PersistencyException
     *             when the flag has not been set beforehand
     */
    public boolean dbModify(Connection con) throws PersistencyException
    {
        if (flag == null)
        {
            throw new PersistencyException("Attribute flag was not set.");
        }

        boolean result = false;
        PreparedStatement stm = null;
        try
        {
            stm = con.prepareStatement(SQL_UPDATE);
            stm.setString(1, flag);
            stm.setString(2, nameSpace);
            stm.setString(3, name);
            int count = stm.executeUpdate();
            // False when no row matched; dbModifyOrCreate relies on this to decide on an insert.
            if(count == 1){
            	result =true;
            }
        }
        catch (SQLException e)
        {
            throw new PersistencyException(e);
        }
        finally
        {
            DBUtil.finalizeDB(null, stm, null);
        }
        return result;
    }
    
    
    /**
     * Modifies the object in db or creates it, if object doesn't yet exist prior to updating
     * 
     * @return true, if successful
     * 
     * @throws PersistencyException
     *             when the flag has not been set beforehand
     */
    public boolean dbModifyOrCreate(Connection con) throws PersistencyException {
    	// Update first and insert only when no row was updated.
    	boolean result = dbModify(con);
    	if(!result){
    		result = dbCreate(con);
    	}
    	return result;
    }

    /**
     * Deletes the object in db.
     * 
     * @return true, if successful
     * 
     * @throws PersistencyException
     *             when an error with the DB itself occurs
     */
    public boolean dbDelete(Connection con) throws PersistencyException
    {
        boolean result = false;
        PreparedStatement stm = null;
        try
        {
            stm = con.prepareStatement(SQL_DELETE);

            stm.setString(1, nameSpace);
            stm.setString(2, name);
            int count = stm.executeUpdate();
            // Any count other than 1, e.g. 0 for a missing row, is reported as false.
            if (count == 1)
            {
                result = true;
            }
        }
        catch (SQLException e)
        {
            throw new PersistencyException(e);
        }
        finally
        {
            DBUtil.finalizeDB(null, stm, null);
        }

        return result;
    }

    /**
     * Returns a list containing all current flags
     * 
     * @param con the database connection
     * @return all flags stored in the database
     * @exception PersistencyException
     */
    public static List<PersistentFlag> dbReadAll(Connection con) throws PersistencyException
    {
        // A row whose namespace or name breaks the constructor limits, or whose flag is null or
        // over 255 characters, makes this method throw IllegalArgumentException.
        List<PersistentFlag> result = new LinkedList<PersistentFlag>();

        PreparedStatement stm = null;
        ResultSet res = null;
        try
        {
            stm = con.prepareStatement(SQL_SELECT_ALL);
            res = stm.executeQuery();
            if (res == null)
            {
                throw new PersistencyException("ResultSet was null.");
            }
            while (res.next())
            {
                String ns = res.getString(1);
                String name = res.getString(2);
                String flag = res.getString(3);
                PersistentFlag pf = new PersistentFlag(ns, name);
                pf.setFlag(flag);
                result.add(pf);
            }

        }
        catch (SQLException e)
        {
            throw new PersistencyException(e);
        }
        finally
        {
            DBUtil.finalizeDB(null, stm, res);
        }

        return result;
    }

    /**
     * Gets the flag as string.
     * 
     * @param defaultValue
     *            the default value
     * 
     * @return the string flag or the default value, if the flag is not set (dbRead has to be called beforehand)
     */
    public String getAsString(String defaultValue)
    {
        // Reads only the in-memory value; no database access happens here.
        String result = defaultValue;
        if (flag != null)
        {
            result = flag;
        }

        return result;
    }

    /**
     * Gets the flag as int.
     * 
     * @param defaultValue
     *            the default value
     * 
     * @return the flag as int or the default value, if the flag is not set, or if it can not be parsed
     */
    public int getAsInt(int defaultValue)
    {
        int result = defaultValue;
        if (flag != null)
        {
            try
            {
                // Example: "42" gives 42; " 42", "4.2" or "" give the default.
                result = Integer.parseInt(flag);
            }
            catch (NumberFormatException e)
            {
                // swallow
                // standard return value applies
                // after setting it to original default value
                result = defaultValue;
            }
        }

        return result;
    }
    
    /**
     * Boxed variant: the default may be null, and then null is returned for an unset or unparsable
     * flag.
     */
    public Integer getAsInt(Integer defaultValue) {
    	Integer result = defaultValue;
        if (flag != null)
        {
            try
            {
                result = new Integer(flag);
            }
            catch (NumberFormatException e)
            {
                // swallow
                // standard return value applies
                // after setting it to original default value
                result = defaultValue;
            }
        }

        return result;
    }

    /**
     * Gets the flag as long.
     * 
     * @param defaultValue
     *            the default value
     * 
     * @return the flag as long or the default value, if the flag is not set, or if it can not be parsed
     */
    public long getAsLong(long defaultValue)
    {
        long result = defaultValue;
        if (flag != null)
        {
            try
            {
                // Example: "9000000000" fits a long; getAsInt would return the default for it.
                result = Long.parseLong(flag);
            }
            catch (NumberFormatException e)
            {
                // swallow
                // standard return value applies
                // after setting it to original default value
                result = defaultValue;
            }
        }

        return result;
    }

    public Long getAsLong(Long defaultValue) {
    	Long result = defaultValue;
        if (flag != null)
        {
            try
            {
                result = new Long(flag);
            }
            catch (NumberFormatException e)
            {
                // swallow
                // standard return value applies
                // after setting it to original default value
                result = defaultValue;
            }
        }

        return result;
    }

    /**
     * Gets the flag as boolean.
     * 
     * @param defaultValue
     *            the default value
     * 
     * @return the flag as boolean or the default value, if the flag is not set, or if it can not be parsed
     */
    public boolean getAsBoolean(boolean defaultValue)
    {
        boolean result = defaultValue;
        if (flag != null)
        {
            // surrounding whitespace is ignored
            if (flag.trim().equalsIgnoreCase("true"))
            {
                result = true;
            }
            else if (flag.trim().equalsIgnoreCase("false"))
            {
                result = false;
            }
            // don't parse numbers
            // don't parse "1" as a boolean
        }

        return result;
    }

    public Boolean getAsBoolean(Boolean defaultValue) {
    	Boolean result = defaultValue;
        if (flag != null)
        {
            // surrounding whitespace is ignored
            if (flag.trim().equalsIgnoreCase("true"))
            {
                result = Boolean.TRUE;
            }
            else if (flag.trim().equalsIgnoreCase("false"))
            {
                result = Boolean.FALSE;
            }
            // don't parse numbers
            // don't parse "1" as a boolean
        }

        return result;
    }

    /**
     * Deletes all entries in GLX_C_FLAG.
     * 
     * @exception PersistencyException
     */
    public static void dbDeleteAll(Connection con) throws PersistencyException
    {
    	// Removes every row in all namespaces; the row count is not checked.
    	PreparedStatement ps = null;
        try
        {
            ps = con.prepareStatement(SQL_DELETE_ALL);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new PersistencyException(e);
        }
        finally
        {
            DBUtil.finalizeDB(null, ps, null);
        }


    }
    

}
