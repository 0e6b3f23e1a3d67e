/*
 * Each test round-trips an object through Java serialization and SecurityObjectInputStream using
 * read, which keeps the stream in the field in so that later assertions can inspect its getUtil
 * helper. They check that classes resolve through the loader field, and that ObjectName values in
 * attribute and descriptor Pairs come back inside a SecurityMBeanData as ObjectNameString objects
 * with the same text. They also check that tracing to System.err follows the dump flag.
 */
package weblogic.management.commo;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import javax.management.ObjectName;

import org.junit.Test;

import weblogic.management.security.internal.compatibility.ObjectNameString;

public class SecurityObjectInputStreamTest
{
    /**
     * loadsThroughTheCallersLoader reassigns this field, but JUnit 4 builds a new test instance
     * for every test method, so the change stays within that test.
     */
    ClassLoader loader = getClass().getClassLoader();
    SecurityObjectInputStream in;

    Object
    read(Object obj, boolean dump) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(obj);
        in = new SecurityObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()), loader, dump, dump);
        return in.readObject();
    }

    @Test
    public void
    loadsThroughTheCallersLoader() throws Exception
    {
        assertEquals("v", ((Commo.Pair)read(new Commo.Pair("k", "v"), false)).getValue());
        try
        {
            // The platform loader cannot see application classes, so resolving Commo.Pair through
            // it must throw ClassNotFoundException.
            loader = ClassLoader.getPlatformClassLoader();
            read(new Commo.Pair("k", "v"), false);
            fail();
        }
        catch (ClassNotFoundException expected)
        {
        }
    }

    void
    assertConverted(Commo.Pair[] pairs)
    {
        assertEquals("d:k=a", ((ObjectNameString)pairs[0].getValue()).toString());
        // An ObjectName array is expected back as an ObjectNameString array, converted element by
        // element.
        assertEquals("d:k=b", ((ObjectNameString[])pairs[1].getValue())[1].toString());
        assertEquals("plain", pairs[2].getValue());
    }

    @Test
    public void
    substitutesObjectNameStrings() throws Exception
    {
        ObjectName a = new ObjectName("d:k=a");
        Commo.Pair[] pairs = {new Commo.Pair("one", a),
            new Commo.Pair("many", new ObjectName[] {a, new ObjectName("d:k=b")}), new Commo.Pair("p", "plain")};
        TypedMBeanData data = new TypedMBeanData("T", "I", pairs);
        data.getAttrValues().addAll(Arrays.asList(pairs));

        SecurityMBeanData sData = (SecurityMBeanData)read(data, false);
        assertEquals("I", sData.getInstanceName());
        assertConverted((Commo.Pair[])sData.getAttrValues().toArray(new Commo.Pair[0]));
        assertConverted(sData.getAdditionalDescriptorElements());
        // A null descriptor array must come back null, not as an empty array.
        sData = (SecurityMBeanData)read(new TypedMBeanData("T", "I", null), false);
        assertNull(sData.getAdditionalDescriptorElements());
    }

    String
    traced(boolean dump) throws Exception
    {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Redirects System.err only around the read, so the captured text holds nothing but the
        // stream's tracing.
        System.setErr(new PrintStream(captured));
        read(new Commo.Pair("k", new ObjectNameString("n")), dump);
        System.setErr(err);
        return captured.toString();
    }

    @Test
    public void
    tracesTheClassesRead() throws Exception
    {
        String err = traced(true);
        assertTrue(err, err.contains(Commo.Pair.class.getName()) && err.contains(" key"));
        Vector read = in.getUtil().getClassDescriptors();
        // There are two descriptors: Commo.Pair and then ObjectNameString, in the order the stream
        // meets them. The String key is written as a string rather than as a class, so it adds no
        // descriptor.
        assertEquals(2, read.size());
        assertEquals(ObjectNameString.class.getName(), ((ObjectStreamClass)read.get(1)).getName());
        // With dump false, nothing at all is written to System.err.
        assertEquals("", traced(false));
    }
}
