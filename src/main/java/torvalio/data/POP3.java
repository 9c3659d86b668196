/*
 * Reads every message in a POP3 mailbox's INBOX over SSL and mirrors each one as a tree of
 * DataTree nodes under this object's children. userInit$ starts the work by calling fill, which
 * uses the host, login, password and port properties as they stand at that moment; applyDefaults$
 * supplies 995 when no port was set. fill opens a read-only connection and prefetches envelope
 * data. It then builds one "message" node per mail with from, subject and sent children, and hands
 * the body to addPart. addPart records one part node and recurses into multipart bodies and
 * attached messages.
 */
package torvalio.data;

@com.sun.javafx.runtime.annotation.Public
public class POP3 extends torvalio.data.DataTree implements com.sun.javafx.runtime.FXObject {

	@com.sun.javafx.runtime.annotation.Public
	@com.sun.javafx.runtime.annotation.SourceName(value = "host")
	public String $host = "";
	@com.sun.javafx.runtime.annotation.Public
	@com.sun.javafx.runtime.annotation.SourceName(value = "host")
	public com.sun.javafx.runtime.location.ObjectVariable<java.lang.String> loc$host;
	/**
	 * Holds one bit per property to mark an explicit set: 0b001 host, 0b010 login, 0b100 password,
	 * 0b1000 port. The setters raise these bits, applyDefaults$ skips any property whose bit is
	 * set, and isInitialized$ reports them.
	 */
	int VFLGS$0 = 0;
	/**
	 * Connects, walks the INBOX and appends a node per message. Any failure inside the try,
	 * including one raised by addPart, is only printed, and messages handled before the failure
	 * stay in the tree.
	 */
	@com.sun.javafx.runtime.annotation.ScriptPrivate
	public void fill() {
		javax.mail.Folder folder = null;
		javax.mail.Store store = null;
		try {
			com.sun.javafx.runtime.location.SequenceVariable<javax.mail.Address> address = com.sun.javafx.runtime.location.SequenceVariable.<javax.mail.Address>make(com.sun.javafx.runtime.TypeInfo.<javax.mail.Address>getTypeInfo());
			com.sun.javafx.runtime.location.SequenceVariable<javax.mail.Address> addresses = com.sun.javafx.runtime.location.SequenceVariable.<javax.mail.Address>make(com.sun.javafx.runtime.TypeInfo.<javax.mail.Address>getTypeInfo());
			javax.mail.FetchProfile fp = null;
			com.sun.javafx.runtime.location.SequenceVariable<javax.mail.Message> msgs = com.sun.javafx.runtime.location.SequenceVariable.<javax.mail.Message>make(com.sun.javafx.runtime.TypeInfo.<javax.mail.Message>getTypeInfo());
			javax.mail.Session session = null;
			java.util.Properties props = null;
			// getProperties returns the JVM-wide property object. The POP3 settings written below
			// therefore stay in place for the rest of the process and are seen by any later
			// Session built from it.
			props = java.lang.System.getProperties();
			if (props != null) 		{
				// This SSL socket factory, together with fallback switched off below, makes the
				// connection start in SSL and not retry with a plain socket.
				props.setProperty("mail.pop3.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			}
			if (props != null) 		{
				props.put("mail.pop3.host", get$host());
			}
			if (props != null) 		{
				props.put("mail.pop3.port", get$port());
			}
			if (props != null) 		{
				props.put("mail.pop3.starttls.enable", "true");
			}
			if (props != null) 		{
				props.setProperty("mail.pop3.socketFactory.fallback", "false");
			}
			session = javax.mail.Session.getInstance(props, null);
			store = session != null ? session.getStore("pop3") : null;
			if (store != null) 		{
				// Login and password are passed here explicitly, while the host and port come from
				// the properties set above.
				store.connect(get$login(), get$password());
			}
			folder = store != null ? store.getFolder("INBOX") : null;
			// Opening read-only leaves the messages' flags unchanged on the server, and the
			// close(false) in finally expunges nothing.
			int mode = javax.mail.Folder.READ_ONLY;
			if (folder != null) 		{
				folder.open(mode);
			}
			msgs.setAsSequence(com.sun.javafx.runtime.sequence.Sequences.<javax.mail.Message>fromArray(com.sun.javafx.runtime.TypeInfo.<javax.mail.Message>getTypeInfo(), folder != null ? folder.getMessages() : null));
			fp = new javax.mail.FetchProfile();
			javax.mail.FetchProfile.Item envelope = javax.mail.FetchProfile.Item.ENVELOPE;
			if (fp != null) 		{
				fp.add(envelope);
			}
			javax.mail.FetchProfile.Item flags = javax.mail.FetchProfile.Item.FLAGS;
			if (fp != null) 		{
				fp.add(flags);
			}
			// Besides envelope fields and flags, the profile also asks for the X-Mailer header of
			// each message.
			if (fp != null) 		{
				fp.add("X-Mailer");
			}
			// fetch takes a plain array, so the sequence is first copied into one of the same
			// size. A single fetch lets the store load the profiled data for all messages
			// together.
			if (folder != null) 		{
				com.sun.javafx.runtime.sequence.Sequence<? extends javax.mail.Message> messageSeq = msgs.getAsSequence();
				int messageSeqSize = messageSeq.size();
				javax.mail.Message[] messageArray = new javax.mail.Message[messageSeqSize];
				messageSeq.toArray(0, messageSeqSize, messageArray, 0);
				folder.fetch(messageArray, fp);
			}
			addresses.setAsSequence(com.sun.javafx.runtime.TypeInfo.<javax.mail.Address>getTypeInfo().emptySequence);
			address.setAsSequence(com.sun.javafx.runtime.TypeInfo.<javax.mail.Address>getTypeInfo().emptySequence);
			com.sun.javafx.runtime.sequence.Sequence<? extends javax.mail.Message> messages = msgs.getAsSequence();
			int messageCount = com.sun.javafx.runtime.sequence.Sequences.size(messages);
			for (int i = 0; i < messageCount; i++) {
				javax.mail.Message m = messages.get(i);
				java.util.Date d = null;
				torvalio.data.DataTree message = null;
				// DataTree(true) builds the node without initializing it, so the block below does
				// the steps by hand: register triggers, fill the name slot with "message" and
				// every other slot with its default, then call complete$. The name slot is set
				// instead of defaulted, so the name default never applies to it.
				torvalio.data.DataTree messageLiteral = new torvalio.data.DataTree(true);
				messageLiteral.addTriggers$();
				{
					int varCount = messageLiteral.count$();
					int nameOffset = torvalio.data.DataTree.VOFF$name;
					for (int varIndex = 0; varIndex < varCount; varIndex++) {
						if (varIndex == nameOffset) {
							messageLiteral.set$name("message");
						} else {
							messageLiteral.applyDefaults$(varIndex);
						}
					}
					messageLiteral.complete$();
				}
				message = messageLiteral;
				// The node joins this object's children before its fields are filled. If a later
				// step throws, a partly filled message stays in the tree.
				loc$children().insert(message);
				// getFrom may give null or no addresses. The size check then skips the loop, and
				// the message gets no address entries.
				addresses.setAsSequence(com.sun.javafx.runtime.sequence.Sequences.<javax.mail.Address>fromArray(com.sun.javafx.runtime.TypeInfo.<javax.mail.Address>getTypeInfo(), m != null ? m.getFrom() : null));
				if (com.sun.javafx.runtime.sequence.Sequences.size(addresses.getAsSequence()) > 0) {
					com.sun.javafx.runtime.sequence.Sequence<? extends javax.mail.Address> addressSeq = addresses.getAsSequence();
					int addressCount = com.sun.javafx.runtime.sequence.Sequences.size(addressSeq);
					for (int j = 0; j < addressCount; j++) {
						javax.mail.Address a = addressSeq.get(j);
						torvalio.data.DataTree addressNode = null;
						torvalio.data.DataTree addressLiteral = new torvalio.data.DataTree(true);
						addressLiteral.addTriggers$();
						{
							int varCount = addressLiteral.count$();
							int nameOffset = torvalio.data.DataTree.VOFF$name;
							for (int varIndex = 0; varIndex < varCount; varIndex++) {
								if (varIndex == nameOffset) {
									addressLiteral.set$name("address");
								} else {
									addressLiteral.applyDefaults$(varIndex);
								}
							}
							addressLiteral.complete$();
						}
						addressNode = addressLiteral;
						// A null address, or a null text for it, is stored as an empty string.
						String fromText = a != null ? a.toString() : null;
						String fromValue = fromText != null ? fromText : "";
						torvalio.data.DataTree.StringData addressData = addressNode != null ? addressNode.asString("") : null;
						if (addressData != null) {
							addressData.set$value(fromValue);
						}
						// Each address node goes under the child that node("from") returns for
						// this message, so a sender list of two gives two "address" nodes there.
						torvalio.data.DataTree fromNode = message != null ? message.node("from") : null;
						// When no from node is returned, the insert goes into a new empty sequence
						// variable tied to nothing. The address is then dropped without an error.
						com.sun.javafx.runtime.location.SequenceVariable fromChildren = fromNode != null ? fromNode.loc$children() : com.sun.javafx.runtime.location.SequenceVariable.make(com.sun.javafx.runtime.TypeInfo.<torvalio.data.DataTree>getTypeInfo(), com.sun.javafx.runtime.TypeInfo.<torvalio.data.DataTree>getTypeInfo().emptySequence);
						fromChildren.insert(addressNode);
					}
				}
				String subjectText = m != null ? m.getSubject() : null;
				String subject = subjectText != null ? subjectText : "";
				torvalio.data.DataTree subjectNode = message != null ? message.node("subject") : null;
				torvalio.data.DataTree.StringData subjectData = subjectNode != null ? subjectNode.asString("") : null;
				if (subjectData != null) {
					subjectData.set$value(subject);
				}
				// Without a sent date the current time is used, so the sent value is always
				// filled. It is stored as milliseconds since the epoch in a float number node.
				d = m != null ? m.getSentDate() : null;
				if (d == null) {
					d = new java.util.Date();
				}
				float dateFloat = d != null ? d.getTime() : 0.0F;
				torvalio.data.DataTree sentNode = message != null ? message.node("sent") : null;
				torvalio.data.DataTree.NumberData sentData = sentNode != null ? sentNode.asNumber(0.0F) : null;
				if (sentData != null) {
					sentData.set$value(dateFloat);
				}
				// The message's whole body becomes a single part node under the message's "parts"
				// child, and nested parts hang below it.
				addPart(m, message != null ? message.node("parts") : null);
			}
		} catch (java.lang.Throwable x) {
			// Throwable is caught here, so connection, login and parsing errors, as well as
			// anything rethrown by addPart, all end the loop at this point. Any messages after the
			// failing one are skipped.
			if (x != null) 			{
				x.printStackTrace();
			}
		} finally {
			// Closed also after a failure, so the server connection does not stay open.
			try {
				// isOpen keeps close from being called on a folder that never got opened. The
				// store is still closed in that case.
				if (folder != null && folder.isOpen()) 		{
					folder.close(false);
				}
				if (store != null) 		{
					store.close();
				}
			} catch (javax.mail.MessagingException x) {
				x.printStackTrace();
			}
		}
	}
	/**
	 * Builds one "part" node for m, fills it with content type, file name, a MIME label and
	 * content, then appends it to base's children. Nested parts are reached by recursion, so a
	 * multipart inside a multipart gives part nodes two levels deep. Any Throwable is rethrown
	 * unchanged without a throws clause, so checked mail and I/O exceptions reach the caller as
	 * they were.
	 */
	@com.sun.javafx.runtime.annotation.ScriptPrivate
	public void addPart(final javax.mail.Part m, final torvalio.data.DataTree base) {
		try {
			String ct = "";
			torvalio.data.DataTree part = null;
			// Uses the same manual set-up as the literals in fill, here with the name "part".
			torvalio.data.DataTree partLiteral = new torvalio.data.DataTree(true);
			partLiteral.addTriggers$();
			{
				int varCount = partLiteral.count$();
				int nameOffset = torvalio.data.DataTree.VOFF$name;
				for (int varIndex = 0; varIndex < varCount; varIndex++) {
					if (varIndex == nameOffset) {
						partLiteral.set$name("part");
					} else {
						partLiteral.applyDefaults$(varIndex);
					}
				}
				partLiteral.complete$();
			}
			part = partLiteral;
			String contentTypeHeader = m != null ? m.getContentType() : null;
			ct = contentTypeHeader != null ? contentTypeHeader : "";
			try {
				// Parsing and re-serializing the header through ContentType stores it in the
				// parser's form. If parsing fails, the catch below stores the raw header text
				// instead, so a malformed header is still kept.
				String contentTypeText = new javax.mail.internet.ContentType(ct).toString();
				String contentTypeValue = contentTypeText != null ? contentTypeText : "";
				torvalio.data.DataTree contentTypeNode = part != null ? part.node("content-type") : null;
				torvalio.data.DataTree.StringData contentTypeData = contentTypeNode != null ? contentTypeNode.asString("") : null;
				if (contentTypeData != null) {
					contentTypeData.set$value(contentTypeValue);
				}
			} catch (java.lang.Throwable x) {
				if (x != null) 				{
					x.printStackTrace();
				}
				torvalio.data.DataTree contentTypeNode = part != null ? part.node("content-type") : null;
				torvalio.data.DataTree.StringData contentTypeData = contentTypeNode != null ? contentTypeNode.asString("") : null;
				if (contentTypeData != null) {
					String rawContentType = ct;
					contentTypeData.set$value(rawContentType != null ? rawContentType : "");
				}
			}
			{
				// The file child is written only when the part names a file; a plain body has
				// none.
				String fileNameCheck = m != null ? m.getFileName() : null;
				if (fileNameCheck != null) {
					String fileName = m != null ? m.getFileName() : null;
					String fileNameValue = fileName != null ? fileName : "";
					torvalio.data.DataTree fileNode = part != null ? part.node("file") : null;
					torvalio.data.DataTree.StringData fileData = fileNode != null ? fileNode.asString("") : null;
					if (fileData != null) {
						fileData.set$value(fileNameValue);
					}
				}
			}
			// The checks run in order: text/plain, then multipart, then message/rfc822, then the
			// Java type of getContent. The MIME child records which branch applied, using a fixed
			// label and not the part's actual type.
			if (m != null ? m.isMimeType("text/plain") : false) {
				torvalio.data.DataTree mimeNode = part != null ? part.node("MIME") : null;
				torvalio.data.DataTree.StringData mimeData = mimeNode != null ? mimeNode.asString("") : null;
				if (mimeData != null) {
					mimeData.set$value("text/plain");
				}
				java.lang.Object content = m != null ? m.getContent() : null;
				String contentText = content != null ? content.toString() : null;
				String contentValue = contentText != null ? contentText : "";
				torvalio.data.DataTree contentNode = part != null ? part.node("content") : null;
				torvalio.data.DataTree.StringData contentData = contentNode != null ? contentNode.asString("") : null;
				if (contentData != null) {
					contentData.set$value(contentValue);
				}
			} else if (m != null ? m.isMimeType("multipart/*") : false) {
				int count = 0;
				javax.mail.Multipart multi = null;
				torvalio.data.DataTree mimeNode = part != null ? part.node("MIME") : null;
				torvalio.data.DataTree.StringData mimeData = mimeNode != null ? mimeNode.asString("") : null;
				if (mimeData != null) {
					mimeData.set$value("multipart/*");
				}
				multi = (javax.mail.Multipart)(m != null ? m.getContent() : null);
				count = multi != null ? multi.getCount() : 0;
				// Body parts are visited from last to first. With three parts the loop handles
				// indices 2, 1 and 0, each added recursively under this part's "parts" child.
				while (count > 0) {
					javax.mail.BodyPart bodyPart = null;
					--count;
					bodyPart = multi != null ? multi.getBodyPart(count) : null;
					addPart(bodyPart, part != null ? part.node("parts") : null);
				}
			} else if (m != null ? m.isMimeType("message/rfc822") : false) {
				torvalio.data.DataTree mimeNode = part != null ? part.node("MIME") : null;
				torvalio.data.DataTree.StringData mimeData = mimeNode != null ? mimeNode.asString("") : null;
				if (mimeData != null) {
					mimeData.set$value("message/rfc822");
				}
				// An attached message is itself a Part, so it is handled by the same recursion one
				// level down.
				addPart((javax.mail.Part)(m != null ? m.getContent() : null), part != null ? part.node("parts") : null);
			} else {
				java.lang.Object o = null;
				// Anything not matched above is classified by what getContent returns: a String, a
				// stream of raw bytes, or some other object.
				o = m != null ? m.getContent() : null;
				if (o instanceof java.lang.String) {
					torvalio.data.DataTree mimeNode = part != null ? part.node("MIME") : null;
					torvalio.data.DataTree.StringData mimeData = mimeNode != null ? mimeNode.asString("") : null;
					if (mimeData != null) {
						mimeData.set$value("unknown string");
					}
					String contentText = o != null ? o.toString() : null;
					String contentValue = contentText != null ? contentText : "";
					torvalio.data.DataTree contentNode = part != null ? part.node("content") : null;
					torvalio.data.DataTree.StringData contentData = contentNode != null ? contentNode.asString("") : null;
					if (contentData != null) {
						contentData.set$value(contentValue);
					}
				} else if (o instanceof java.io.InputStream) {
					java.lang.StringBuffer bytes = null;
					int b = 0;
					java.io.InputStream is = null;
					torvalio.data.DataTree mimeNode = part != null ? part.node("MIME") : null;
					torvalio.data.DataTree.StringData mimeData = mimeNode != null ? mimeNode.asString("") : null;
					if (mimeData != null) {
						mimeData.set$value("unknown binary");
					}
					is = (java.io.InputStream)o;
					b = 0;
					// For the bytes 72 and 105 the text becomes "/72/105", and an empty stream
					// leaves "". The loop ends when read returns -1.
					bytes = new java.lang.StringBuffer();
					// each byte is written as "/" followed by its decimal value
					while ((b = is != null ? is.read() : 0) != -1) {
						if (bytes != null) 						{
							bytes.append("/");
						}
						if (bytes != null) 						{
							bytes.append(b);
						}
					}
					String contentText = bytes != null ? bytes.toString() : null;
					String contentValue = contentText != null ? contentText : "";
					torvalio.data.DataTree contentNode = part != null ? part.node("content") : null;
					torvalio.data.DataTree.StringData contentData = contentNode != null ? contentNode.asString("") : null;
					if (contentData != null) {
						contentData.set$value(contentValue);
					}
				} else {
					torvalio.data.DataTree mimeNode = part != null ? part.node("MIME") : null;
					torvalio.data.DataTree.StringData mimeData = mimeNode != null ? mimeNode.asString("") : null;
					if (mimeData != null) {
						mimeData.set$value("unknown");
					}
					torvalio.data.DataTree contentNode = part != null ? part.node("content") : null;
					torvalio.data.DataTree.StringData contentData = contentNode != null ? contentNode.asString("") : null;
					if (contentData != null) {
						// %s formats through toString, and null content comes out as the text
						// "null".
						contentData.set$value(java.lang.String.format("%s", o));
					}
				}
			}
			// As in fill, a null base sends the part into a detached empty sequence, so the part
			// is built but lost.
			com.sun.javafx.runtime.location.SequenceVariable baseChildren = base != null ? base.loc$children() : com.sun.javafx.runtime.location.SequenceVariable.make(com.sun.javafx.runtime.TypeInfo.<torvalio.data.DataTree>getTypeInfo(), com.sun.javafx.runtime.TypeInfo.<torvalio.data.DataTree>getTypeInfo().emptySequence);
			baseChildren.insert(part);
		} catch (java.lang.Throwable x) {
			// rethrow never returns normally; the throw keyword only lets this statement end the
			// method.
			throw rethrow(x);
		}
	}
	/**
	 * Computes the slot count once, using -1 to mean "not yet computed"; this class adds four
	 * slots after the parent's. If DataTree.VCNT$() returned 5, VCNT$ becomes 9, and host, login,
	 * password and port get offsets 5, 6, 7 and 8.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			VCNT$ = torvalio.data.DataTree.VCNT$() + 4;
			VOFF$host = VCNT$ - 4;
			VOFF$login = VCNT$ - 3;
			VOFF$password = VCNT$ - 2;
			VOFF$port = VCNT$ - 1;
		}
		return VCNT$;
	}
	public int count$() {
		return VCNT$();
	}
	/**
	 * Reads through the location when one exists, so a value bound to or set on that location wins
	 * over the plain field.
	 */
	@com.sun.javafx.runtime.annotation.Public
	public java.lang.String get$host() {
		if (loc$host != null) {
			return loc$host.get();
		}
		return $host;
	}
	/**
	 * Raises bit 0b001 before storing, so even setting "" counts as an explicit value that
	 * applyDefaults$ will not replace.
	 */
	@com.sun.javafx.runtime.annotation.Public
	public java.lang.String set$host(java.lang.String $host$newVal) {
		VFLGS$0 |= 0b001;
		if (loc$host != null) {
			return loc$host.set($host$newVal);
		}
		$host = $host$newVal;
		return $host$newVal;
	}

	@com.sun.javafx.runtime.annotation.Public
	@com.sun.javafx.runtime.annotation.SourceName(value = "login")
	public String $login = "";
	@com.sun.javafx.runtime.annotation.Public
	@com.sun.javafx.runtime.annotation.SourceName(value = "login")
	public com.sun.javafx.runtime.location.ObjectVariable<java.lang.String> loc$login;
	@com.sun.javafx.runtime.annotation.Public
	public java.lang.String get$login() {
		if (loc$login != null) {
			return loc$login.get();
		}
		return $login;
	}
	@com.sun.javafx.runtime.annotation.Public
	public java.lang.String set$login(java.lang.String $login$newVal) {
		VFLGS$0 |= 0b010;
		if (loc$login != null) {
			return loc$login.set($login$newVal);
		}
		$login = $login$newVal;
		return $login$newVal;
	}

	@com.sun.javafx.runtime.annotation.Public
	@com.sun.javafx.runtime.annotation.SourceName(value = "password")
	public String $password = "";
	@com.sun.javafx.runtime.annotation.Public
	@com.sun.javafx.runtime.annotation.SourceName(value = "password")
	public com.sun.javafx.runtime.location.ObjectVariable<java.lang.String> loc$password;
	@com.sun.javafx.runtime.annotation.Public
	public java.lang.String get$password() {
		if (loc$password != null) {
			return loc$password.get();
		}
		return $password;
	}
	@com.sun.javafx.runtime.annotation.Public
	public java.lang.String set$password(java.lang.String $password$newVal) {
		VFLGS$0 |= 0b100;
		if (loc$password != null) {
			return loc$password.set($password$newVal);
		}
		$password = $password$newVal;
		return $password$newVal;
	}

	@com.sun.javafx.runtime.annotation.Public
	@com.sun.javafx.runtime.annotation.SourceName(value = "port")
	public int $port = 0;
	@com.sun.javafx.runtime.annotation.Public
	@com.sun.javafx.runtime.annotation.SourceName(value = "port")
	public com.sun.javafx.runtime.location.IntVariable loc$port;
	@com.sun.javafx.runtime.annotation.Public
	public int get$port() {
		if (loc$port != null) {
			return loc$port.getAsInt();
		}
		return $port;
	}
	@com.sun.javafx.runtime.annotation.Public
	public int set$port(int $port$newVal) {
		VFLGS$0 |= 0b1000;
		if (loc$port != null) {
			return loc$port.setAsInt($port$newVal);
		}
		$port = $port$newVal;
		return $port$newVal;
	}
	/**
	 * Maps a slot number to this class's flag bit. localNum is varNum minus the first own offset,
	 * so host gives 0 and mask 0b001, and port gives 3 and mask 0b1000, matching the setter bits.
	 * Lower numbers belong to the parent. This relies on VCNT$ having been computed, since with -1
	 * the subtraction would use -5.
	 */
	public boolean isInitialized$(final int varNum) {
		final int localNum = varNum - (VCNT$ - 4);
		if (localNum < 0)
		return super.isInitialized$(varNum);
		final int mask = 1 << (localNum & 31);
		final int word = VFLGS$0;
		return (word & mask) != 0;
	}
	/**
	 * varNum - VCNT$ is -4 to -1 for host, login, password and port, and each one gets its default
	 * only if its flag bit is clear. Any other slot goes to the parent. Defaults go through the
	 * setters, so they raise the flag bits as well.
	 */
	public void applyDefaults$(final int varNum) {
		switch(varNum - VCNT$) {
			case -4 /*VOFF$host*/: if ((VFLGS$0 & 0b001) == 0) {
				set$host("");
			}
			return;
			case -3 /*VOFF$login*/: if ((VFLGS$0 & 0b010) == 0) {
				set$login("");
			}
			return;
			case -2 /*VOFF$password*/: if ((VFLGS$0 & 0b100) == 0) {
				set$password("");
			}
			return;
			case -1 /*VOFF$port*/: if ((VFLGS$0 & 0b1000) == 0) {
				// 995 is the standard port of POP3 over SSL, which fill's socket factory forces. It
				// replaces the field initializer's 0 whenever no port was set.
				set$port(995);
			}
			return;
		}
		super.applyDefaults$(varNum);
	}
	/**
	 * Uses the same offset arithmetic as applyDefaults$ to return an own property's location,
	 * creating it on demand. Other slots are left to the parent.
	 */
	public com.sun.javafx.runtime.location.Location loc$(final int varNum) {
		switch(varNum - VCNT$) {
			case -4: return loc$host();
			case -3: return loc$login();
			case -2: return loc$password();
			case -1: return loc$port();
		}
		return super.loc$(varNum);
	}
	/**
	 * Creates the location on the first request, seeded with the field's current value. From then
	 * on get$host and set$host use the location, and $host keeps its old value.
	 */
	@com.sun.javafx.runtime.annotation.Public
	public com.sun.javafx.runtime.location.ObjectVariable<java.lang.String> loc$host() {
		if (loc$host == null) {
			loc$host = com.sun.javafx.runtime.location.ObjectVariable.makeWithDefault($host);
		}
		return (loc$host);
	}
	@com.sun.javafx.runtime.annotation.Public
	public com.sun.javafx.runtime.location.ObjectVariable<java.lang.String> loc$login() {
		if (loc$login == null) {
			loc$login = com.sun.javafx.runtime.location.ObjectVariable.makeWithDefault($login);
		}
		return (loc$login);
	}
	@com.sun.javafx.runtime.annotation.Public
	public com.sun.javafx.runtime.location.ObjectVariable<java.lang.String> loc$password() {
		if (loc$password == null) {
			loc$password = com.sun.javafx.runtime.location.ObjectVariable.makeWithDefault($password);
		}
		return (loc$password);
	}
	@com.sun.javafx.runtime.annotation.Public
	public com.sun.javafx.runtime.location.IntVariable loc$port() {
		if (loc$port == null) {
			loc$port = com.sun.javafx.runtime.location.IntVariable.make($port);
		}
		return (loc$port);
	}
	/**
	 * -1 marks the count as not yet computed. VCNT$() fills this and the four offsets below, so
	 * their starting values hold only until then.
	 */
	public static int VCNT$ = -1;
	public static int VOFF$host = 0;
	public static int VOFF$login = 1;
	public static int VOFF$password = 2;
	public static int VOFF$port = 3;
	/**
	 * Initializes a directly built object in this order: triggers first, then defaults for unset
	 * slots, then complete$.
	 */
	public void initialize$() {
		this.addTriggers$();
		this.applyDefaults$();
		this.complete$();
	}
	/**
	 * The no-argument constructor initializes at once. POP3(true) leaves those steps to the
	 * caller, as fill does for its DataTree literals.
	 */
	public POP3() {
		this(false);
		this.initialize$();
	}
	public POP3(final boolean dummy) {
		super(dummy);
	}
	/**
	 * Ties reading the mailbox to initialization: once the superclass's user init finishes, fill
	 * connects with whatever host, login, password and port are set at that point.
	 */
	public void userInit$() {
		super.userInit$();
		fill();
	}
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
		// RuntimeException return type lets callers write throw rethrow(x), though no value is
		// ever returned.
		throw (T) thrown;
	}
}
