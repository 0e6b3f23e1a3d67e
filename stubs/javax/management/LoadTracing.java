// Stand-in for the JMX implementation's load tracing interface.
package javax.management;

public interface LoadTracing
{
    public Util getUtil();
}
