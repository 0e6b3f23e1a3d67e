/*
 * Carries an MBean's type name, instance name, descriptor-element Pairs and a Vector of attribute
 * Pairs as one serializable value. The getters return the stored array and Vector themselves
 * rather than copies, so callers such as Example add attributes by changing the Vector that
 * getAttrValues returns.
 */
package weblogic.management.commo;

import java.io.Serializable;
import java.util.Vector;

public class TypedMBeanData implements Serializable
{
    String typeName;
    String instanceName;
    /**
     * May be null, because the constructor stores whatever it is given.
     */
    Commo.Pair[] additionalDescriptorElements;
    Vector attrValues = new Vector();

    public
    TypedMBeanData(String type, String instance, Commo.Pair[] elements)
    {
        typeName = type;
        instanceName = instance;
        additionalDescriptorElements = elements;
    }

    public String
    getTypeName()
    {
        return typeName;
    }

    public String
    getInstanceName()
    {
        return instanceName;
    }

    public Commo.Pair[]
    getAdditionalDescriptorElements()
    {
        return additionalDescriptorElements;
    }

    public void
    setAdditionalDescriptorValues(Commo.Pair[] elements)
    {
        additionalDescriptorElements = elements;
    }

    public Vector
    getAttrValues()
    {
        return attrValues;
    }

    public void
    setAttrValues(Vector attrValues)
    {
        this.attrValues = attrValues;
    }
}
