/*
 * Runs dispatch inside the full Spring context, with H2, GreenMail as the SMTP server and a local
 * HTTP server that records SMS and WeChat gateway calls. Each test then checks what its channel
 * produced.
 */
package com.lc.ibps.cloud.message;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * 每类消息各发一次。
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:test", "spring.mail.port=3025"})
class MessageApplicationTest {
	// ServerSetupTest.SMTP listens on port 3025, which matches spring.mail.port=3025.
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);
	// Vector is synchronized because the HTTP server thread appends while the test thread reads.
	// The field is static because the static property source fills it.
	static List<String> requests = new Vector<>();
	@Autowired
	ApplicationContext context;

	@DynamicPropertySource
	static void gateway(DynamicPropertyRegistry registry) throws Exception {
		// Port 0 takes a free port, which is read back below to build the gateway URLs.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes()));
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, 0);
			// Every request gets the same JSON reply, so the WeChat token call receives t1.
			exchange.getResponseBody().write("{\"access_token\":\"t1\"}".getBytes());
			exchange.close();
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort();
		registry.add("sms.enterprise.url", () -> url + "/e");
		registry.add("sms.personal.url", () -> url + "/p");
		registry.add("wechat.url", () -> url);
	}

	// senderId goes in as a raw JSON literal, so "null" gives a null sender and "'u0'" gives the
	// string u0. Single quotes become double quotes before parsing.
	void send(String senderId, String receivers, String... types) throws Exception {
		requests.clear();
		MessageApplication.dispatch(context, new ObjectMapper().readValue(("{'senderId':" + senderId + ",'senderName':'Admin','receivers':["
				+ receivers + "],'receiverNames':['Ann','Bob'],'template':{'subject':'Hi','content':'<b>x</b>'}}").replace('\'', '"'), Message.class), types);
	}

	@Test
	void inner() throws Exception {
		send("'u0'", "'u1','u2'");
		// This call has a null sender, and the assertion expects it to store no row.
		send("null", "'u3'");
		// Receiver ids and names are expected to be stored comma-joined, for example u1,u2 and
		// Ann,Bob.
		assertThat(context.getBean(JdbcTemplate.class).queryForList("SELECT receiver_id, receiver, sender_id, sender, subject FROM ibps_msg_inner"))
				.singleElement().hasToString("{RECEIVER_ID=u1,u2, RECEIVER=Ann,Bob, SENDER_ID=u0, SENDER=Admin, SUBJECT=Hi}");
	}

	@Test
	void mail() throws Exception {
		send("null", "'a@localhost','b@localhost'", "MAIL");
		MimeMessage[] mails = greenMail.getReceivedMessages();
		// One mail per receiver is expected, each with a single recipient: i=0 checks a@localhost
		// and i=1 checks b@localhost.
		assertThat(mails).hasSize(2);
		for (int i = 0; i < 2; i++) {
			assertThat(mails[i].getAllRecipients()).singleElement().hasToString("ab".charAt(i) + "@localhost");
			assertThat(mails[i].getFrom()[0] + mails[i].getSubject() + mails[i].getContent()).isEqualTo("noreply@localhostHi<b>x</b>");
		}
	}

	@Test
	void sms() throws Exception {
		send("null", "'131','132'", "SMS");
		// Without sms.model, the request is expected at the enterprise path /e.
		assertThat(requests).containsExactly("/e {\"mobiles\":[\"131\",\"132\"],\"content\":\"<b>x</b>\"}");
		// sms.model=personal is expected to route the request to /p. It is cleared right after so
		// later sends see the default.
		System.setProperty("sms.model", "personal");
		send("null", "'133'", "SMS");
		System.clearProperty("sms.model");
		assertThat(requests).containsExactly("/p {\"mobiles\":[\"133\"],\"content\":\"<b>x</b>\"}");
	}

	@Test
	void wechat() throws Exception {
		send("null", "'u1','u2'", "WECHAT");
		String send = "/message/send?access_token=t1 {\"touser\":\"%s\",\"msgtype\":\"text\",\"agentid\":\"1000002\",\"text\":{\"content\":\"<b>x</b>\"}}";
		// Each receiver is expected to make its own token request followed by its own send, so two
		// receivers give four requests in this order.
		assertThat(requests).containsExactly("/gettoken?corpid=corp&corpsecret=secret ", String.format(send, "u1"),
				"/gettoken?corpid=corp&corpsecret=secret ", String.format(send, "u2"));
	}

}
