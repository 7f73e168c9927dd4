// Stand-in for the ad SDK's load request (ad services are not rebuilt here): carries nothing.
package ads;

public class AdLoadRequest {
    public AdLoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}
