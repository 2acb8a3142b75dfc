// Stands in for Firebase Remote Config's ConfigCacheClient (shrunk name): the cached task and its storage client.
package li;

public final class c_2 {
    public ne.g_2 c;
    public final g_2 b;

    public c_2(g_2 storageClient) {
        this.b = storageClient;
    }
}
