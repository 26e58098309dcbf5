// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served): only the choice of how
// links to other apps open, which the AgentWeb stand-in takes and does not apply.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    public enum OpenOtherPageWays {
        DERECT, DISALLOW
    }
}
