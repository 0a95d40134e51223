package com.quarinex.kidgroupchat;

import com.quarinex.kidgosocket.core.channel.SocketHost;

/**
 * The socket registry's answer (GroupSocketService, AbstractGroupSocketHandler.resolveHost): data.servers.tcp is
 * the host to connect to.
 */
public class GroupSocketHost {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public Servers servers;

        public Servers getServers() {
            return servers;
        }
    }

    public static class Servers {
        public SocketHost tcp;

        public SocketHost getTcp() {
            return tcp;
        }
    }
}
