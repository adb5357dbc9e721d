/*
 * Starts the Spring context, reads one JSON message from standard input and hands it to the
 * handler beans chosen by the command-line arguments. Try-with-resources closes the context once
 * dispatch returns or throws.
 */
package com.lc.ibps.cloud.message;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.model.Message;

import java.util.Arrays;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 消费者：标准输入的消息交给所选处理器。
 */
@SpringBootApplication(scanBasePackages = "com.lc.ibps")
public class MessageApplication {

	public static void main(String[] args) throws Exception {
		try (ConfigurableApplicationContext context = SpringApplication.run(MessageApplication.class)) {
			dispatch(context, new ObjectMapper().readValue(System.in, Message.class), args);
		}
	}

	@SuppressWarnings("unchecked")
	static void dispatch(ApplicationContext context, Message message, String... types) {
		for (IMessageQueueHandler<Message> handler : context.getBeansOfType(IMessageQueueHandler.class).values()) {
			// With no types, each handler flagged default gets the message. Otherwise a handler is
			// picked when its type equals an argument exactly, so "MAIL" matches but "mail" does
			// not. A repeated argument still sends only once, because the loop runs over handlers.
			if (types.length == 0 ? handler.isDefault() : Arrays.asList(types).contains(handler.getType())) {
				handler.send(message);
			}
		}
	}

}
