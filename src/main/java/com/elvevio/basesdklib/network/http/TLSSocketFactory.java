/*
 * SSLSocketFactory wrapper that delegates all socket creation to the factory of a given
 * SSLContext. It then limits each resulting SSLSocket to the TLSv1.1 and TLSv1.2 protocols. Every
 * createSocket overload passes its result through enableTLSOnSocket before returning it. The
 * cipher suite queries pass straight through to the wrapped factory without changes.
 */
package com.elvevio.basesdklib.network.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory
{
    private SSLSocketFactory internalSSLSocketFactory;
    /**
     * SSLContext.getSocketFactory throws IllegalStateException if the context has not been
     * initialised, so callers must call init on it first.
     */
    public TLSSocketFactory(SSLContext context)
    {
        internalSSLSocketFactory = context.getSocketFactory();
    }
    private Socket enableTLSOnSocket(Socket socket)
    {
        // Sockets that are not SSLSockets are returned untouched.
        if(socket instanceof SSLSocket)
        {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException
    {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket());
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return internalSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return internalSSLSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException
    {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
    {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Layers TLS over an already connected socket; with autoClose true, closing the returned
     * socket also closes the underlying one.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
    {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(socket, host, port, autoClose));
    }
}
