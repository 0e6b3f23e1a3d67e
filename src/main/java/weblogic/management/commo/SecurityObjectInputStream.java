/*
 * An ObjectInputStream that loads classes through a Util built from the given class loader and
 * rewrites TypedMBeanData objects while they are read. The constructor creates the Util and turns
 * on object resolution, without which resolveObject would never be called. Each class descriptor
 * read from the stream goes to the Util's dumpClassFields and addClassDescriptor before
 * resolveClass asks the same Util to load that class. resolveObject copies each TypedMBeanData
 * into a SecurityMBeanData, turning ObjectName and ObjectName[] values in both attribute pairs and
 * descriptor pairs into ObjectNameString forms.
 */
package weblogic.management.commo;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Iterator;

import javax.management.LoadTracing;
import javax.management.Util;

import weblogic.management.security.internal.compatibility.ObjectNameString;

public class SecurityObjectInputStream extends ObjectInputStream implements LoadTracing
{
    Util util = null;

    public
	SecurityObjectInputStream
	(
            InputStream in,
            ClassLoader classLoader,
            boolean dumpClasses,
	    boolean dumpData
	) throws IOException
    {
	super(in);
	
	// The Util must exist before any reading starts, since both readClassDescriptor and
	// resolveClass use it.
	util = new Util(classLoader, dumpClasses, dumpData);

	// Allow for substitution of compatibility objects
	enableResolveObject(true);
    }

    protected Class
    resolveClass (ObjectStreamClass desc)  
            throws IOException, ClassNotFoundException
    {
        Class cl = null;
        // Class loader - use JMX util class
        try
        {
            // Any exception from loadClass is printed and null is returned instead of being
            // rethrown.
            cl = util.loadClass(desc.getName());
        } catch (Exception e)
        {
            e.printStackTrace();
        } // try 

        return cl;
    }

    // Substitute compatibility objects
    protected Object 
    resolveObject(Object obj) throws IOException
    {
        
        try
        {
            // Objects of any other type go back to the stream unchanged.
            if (!(obj instanceof TypedMBeanData))
                return obj;
            
            TypedMBeanData data = (TypedMBeanData)obj;
	    data.getAdditionalDescriptorElements();
            // shallow copy
            SecurityMBeanData sData = new SecurityMBeanData(
	        data.getTypeName().toString(), 
		data.getInstanceName().toString(), 
	        data.getAdditionalDescriptorElements());
	    // Descriptor values start as the original elements and are replaced below only when that
	    // array is non-null.
	    sData.setAdditionalDescriptorValues(
	        data.getAdditionalDescriptorElements());

	    // Replace ObjectName attrValues with ObjectNameString
	    Iterator it = data.getAttrValues().iterator();
	    // Pairs keep their original order, and pairs whose value is not an ObjectName or
	    // ObjectName[] go into the new vector as the same instances.
	    java.util.Vector newVector = new java.util.Vector();
	    while (it.hasNext())
	    {
	        weblogic.management.commo.Commo.Pair pair =
		   (weblogic.management.commo.Commo.Pair)it.next();
		weblogic.management.commo.Commo.Pair newPair = null;
		if (pair.getValue() instanceof javax.management.ObjectName)
		{
		    ObjectNameString os =
	    	        new ObjectNameString(((javax.management.ObjectName)pair.getValue()).toString());
		    newPair = new weblogic.management.commo.Commo.Pair(pair.getKey(), os);
		    newVector.add(newPair);
		}
		else
		if (pair.getValue() instanceof javax.management.ObjectName[])
		{
		    javax.management.ObjectName[] on =
		       (javax.management.ObjectName[])pair.getValue();
		    // For example, a value of two ObjectNames becomes an ObjectNameString[2], each built
		    // from the matching name's toString().
		    ObjectNameString[] osa = new ObjectNameString[on.length];
		    for (int i=0; i<on.length; i++)
			osa[i] = new ObjectNameString(on[i].toString());

		    newPair = new weblogic.management.commo.Commo.Pair(pair.getKey(), osa);
		    newVector.add(newPair);
		}
		else
		    newVector.add(pair);
	    }
	    sData.setAttrValues(newVector);

	    // Replace ObjectName in AdditionalDescriptorValues with ObjectNameString
	    weblogic.management.commo.Commo.Pair[] pairs = 
	        data.getAdditionalDescriptorElements();
	    // When there are no descriptor elements, the values set from the original data above stay
	    // in place.
	    if (pairs != null)
	    {
		weblogic.management.commo.Commo.Pair[] newPairs = 
		    new weblogic.management.commo.Commo.Pair[pairs.length];
		// newPairs has the same length and index order as pairs, so each position keeps its key.
		for (int i=0; i<pairs.length; i++)
		{
		    weblogic.management.commo.Commo.Pair pair = pairs[i];
		    if (pair.getValue() instanceof javax.management.ObjectName)
		    {
			ObjectNameString os =
	    	        	new ObjectNameString(((javax.management.ObjectName)pair.getValue()).toString());
		        newPairs[i] = new weblogic.management.commo.Commo.Pair(pair.getKey(), os);
		    }
		    else
			if (pair.getValue() instanceof javax.management.ObjectName[])
			{
		            javax.management.ObjectName[] on =
			        (javax.management.ObjectName[])pair.getValue();
		            ObjectNameString[] osa = new ObjectNameString[on.length];
		            for (int j=0; j<on.length; j++)
			        osa[j] = new ObjectNameString(on[j].toString());

		            newPairs[i] = new weblogic.management.commo.Commo.Pair(pair.getKey(), osa);
			}
			else
			    newPairs[i] = pair;
		}
		
		sData.setAdditionalDescriptorValues(newPairs);
	    }

	    return sData;
        }
        catch (Exception e)
        {
            // Any failure during conversion leaves the stream with the original, unconverted
            // object.
            e.printStackTrace();
	    return obj;
	}
    }


    // In(De)Serialization support                                      //
    // LoadTracing interface                                            //
    protected ObjectStreamClass
    readClassDescriptor()
            throws IOException, ClassNotFoundException
    {
        // Every descriptor is handed to the Util before resolveClass runs for it.
        ObjectStreamClass d = super.readClassDescriptor();
        util.dumpClassFields(d);         // Dump to SystemErr...
        util.addClassDescriptor(d);      // Add to loading argument..
        return d;
    }

    /**
     * Returns the same Util the stream uses, so callers can reach what was recorded while reading.
     */
    public Util
    getUtil()
    {
        return util;
    }
}
