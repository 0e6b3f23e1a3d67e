// A caller's part: writes a TypedMBeanData and reads it back.
import java.io.*;

import javax.management.ObjectName;

import weblogic.management.commo.*;

public class Example
{
    public static void
    main(String[] args) throws Exception
    {
        // args[0] is the type name and args[1] the instance name; at least two arguments are
        // required, and the descriptor elements stay null.
        TypedMBeanData data = new TypedMBeanData(args[0], args[1], null);
        for (int i=2; i<args.length; i++)
            data.getAttrValues().add(new Commo.Pair("name" + (i - 1), new ObjectName(args[i])));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(data);

        // The loader resolves the classes read, and the two true flags turn on tracing of classes
        // and fields to System.err.
        SecurityObjectInputStream in = new SecurityObjectInputStream(
            new ByteArrayInputStream(bytes.toByteArray()), Example.class.getClassLoader(), true, true);
        TypedMBeanData read = (TypedMBeanData)in.readObject();
        System.out.println(read.getClass().getName());
        for (int i=0; i<read.getAttrValues().size(); i++)
        {
            Commo.Pair p = (Commo.Pair)read.getAttrValues().get(i);
            // Printing the value's runtime class shows whether each ObjectName came back
            // converted.
            System.out.println(p.getKey() + " = " + p.getValue() + " " + p.getValue().getClass());
        }
        // The count of class descriptors the stream's helper recorded during this single read.
        System.out.println(in.getUtil().getClassDescriptors().size() + " descriptors recorded");
    }
}
