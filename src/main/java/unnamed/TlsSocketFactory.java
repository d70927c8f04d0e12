package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Simple TLS socket factory using the platform's default trust managers; each socket's certificate
 * must also match the host name it was asked for.
 * 
 */
public class TlsSocketFactory implements LayeredSocketFactory, SocketFactory {
	private SSLContext sslContext = null;

	private static SSLContext createTlsContext() throws IOException {
		SSLContext ctx;
		try {
			ctx = SSLContext.getInstance("TLS");
			// Null key managers, trust managers and random source select the platform defaults.
			ctx.init(null, null, null);
		} catch (final Exception e) {
			throw new IOException(e.getMessage());
		}
		return ctx;
	}

	private SSLContext getSslContext() throws IOException {
		// Created on first use and then reused for every socket this instance makes.
		if (this.sslContext == null) {
			this.sslContext = TlsSocketFactory.createTlsContext();
		}
		return this.sslContext;
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
		final int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		final int soTimeout = HttpConnectionParams.getSoTimeout(params);

		final InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A passed-in socket must already be an SSLSocket, or the cast throws ClassCastException.
		final SSLSocket sslsock = (SSLSocket) ((sock != null) ? sock : createSocket());

		if ((localAddress != null) || (localPort > 0)) {
			// we need to bind explicitly
			if (localPort < 0) {
				// Port 0 lets the system choose any free local port.
				localPort = 0; // indicates "any"
			}
			final InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
			sslsock.bind(isa);
		}

		sslsock.connect(remoteAddress, connTimeout);
		// The connect timeout covers only the connection to the remote address; the socket timeout
		// set afterwards covers the TLS handshake of the host name check and later reads.
		sslsock.setSoTimeout(soTimeout);
		SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsock);
		return sslsock;
	}

	@Override
	public Socket createSocket() throws IOException {
		return this.getSslContext().getSocketFactory().createSocket();
	}

	@Override
	public boolean isSecure(Socket sock) {
		return true;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an existing connected socket; with autoClose, closing the TLS socket
		// also closes the underlying one.
		final SSLSocket sslsock = (SSLSocket) this.getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
		SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsock);
		return sslsock;
	}

}
