// Stand-in for the ad SDK's response parser: a processed response to the output.
package ads.internal;

public interface ResponseParser<O> {
    O parse(Object response) throws Exception;
}
