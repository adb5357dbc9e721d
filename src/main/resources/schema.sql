CREATE TABLE IF NOT EXISTS ibps_msg_inner (
	id UUID DEFAULT RANDOM_UUID() PRIMARY KEY,
	subject VARCHAR,
	content CLOB,
	message_type VARCHAR,
	is_public VARCHAR,
	canreply VARCHAR,
	receiver_id VARCHAR,
	receiver VARCHAR,
	sender_id VARCHAR,
	sender VARCHAR,
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
