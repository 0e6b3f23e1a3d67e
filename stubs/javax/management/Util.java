// Stand-in for the JMX implementation's class loading and tracing helper.
package javax.management;

import java.io.ObjectStreamClass;
import java.io.ObjectStreamField;
import java.util.Vector;

public class Util
{
    ClassLoader classLoader;
    boolean dumpClasses, dumpData;
    Vector classDescriptors = new Vector();

    public
    Util(ClassLoader classLoader, boolean dumpClasses, boolean dumpData)
    {
        this.classLoader = classLoader;
        this.dumpClasses = dumpClasses;
        this.dumpData = dumpData;
    }

    public Class
    loadClass(String name) throws ClassNotFoundException
    {
        return Class.forName(name, false, classLoader);
    }

    public void
    dumpClassFields(ObjectStreamClass desc)
    {
        if (dumpClasses)
            System.err.println(desc.getName());
        ObjectStreamField[] fields = desc.getFields();
        for (int i=0; dumpData && i<fields.length; i++)
            System.err.println("    " + fields[i].getTypeCode() + " " + fields[i].getName());
    }

    public void
    addClassDescriptor(ObjectStreamClass desc)
    {
        classDescriptors.add(desc);
    }

    public Vector
    getClassDescriptors()
    {
        return classDescriptors;
    }
}
