/*
 * Checks the message core: MessageConfig through its bytes, the two ciphers, and the provider
 * lookup from manifest meta-data. The expectations pin which has-methods report presence and what
 * garbage input returns.
 */
package com.umeng.message.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageCoreTest {

	/**
	 * Its class name, not an instance, goes into meta-data, and getProvider is expected to return
	 * an instance of it.
	 */
	public static final class TestChannel implements ChannelService {
	}

	@Test
	public void everyFieldSurvivesBytesAndBack() throws Exception {
		MessageConfig built = MessageConfig.newBuilder().setTitle("标题").setContent("content")
				.setType(3).setFlag(-1).setExtra("extra").setExtraText("附加")
				.setFormat(DataFormat.JSON).setData(ByteString.copyFromUtf8("{}")).build();
		MessageConfig parsed = MessageConfig.PARSER.parseFrom(built.toByteArray());
		assertTrue(parsed.hasTitle() && parsed.hasContent() && parsed.hasType() && parsed.hasFlag()
				&& parsed.hasExtra() && parsed.hasExtraText() && parsed.hasFormat() && parsed.hasData());
		// After parsing, the text fields hold bytes, so they are compared with ByteString; the
		// non-ASCII title checks the UTF-8 path.
		assertEquals(ByteString.copyFromUtf8("标题"), parsed.title);
		assertEquals(ByteString.copyFromUtf8("附加"), parsed.extraText);
		assertEquals(3, parsed.getType());
		assertEquals(-1, parsed.getFlag());
		assertEquals("{}", parsed.getData().toStringUtf8());

		MessageConfig partial = MessageConfig.PARSER.parseFrom(
				MessageConfig.newBuilder().setFlag(7).build().toByteArray());
		assertTrue(partial.hasFlag());
		assertFalse(partial.hasTitle() || partial.hasType() || partial.hasFormat() || partial.hasData());
		// A field never set still holds the empty String. format defaults to JSON and data to
		// empty bytes, while the has-methods stay false.
		assertEquals("", partial.title);
		assertEquals(DataFormat.JSON, partial.getFormat());
		assertEquals(ByteString.EMPTY, partial.getData());
	}

	@Test
	public void unknownFormatIsKeptAndTruncatedInputThrows() throws Exception {
		byte[] unknownFormat = {56, 9};
		MessageConfig parsed = MessageConfig.PARSER.parseFrom(unknownFormat);
		// An unknown format number is not reported by hasFormat, but it is kept and written back
		// unchanged, also after toBuilder.
		assertFalse(parsed.hasFormat());
		assertArrayEquals(unknownFormat, parsed.toByteArray());
		assertArrayEquals(unknownFormat, parsed.toBuilder().build().toByteArray());
		try {
			MessageConfig.PARSER.parseFrom(new byte[] {10, 5, 'a'});
			fail("truncated input parsed");
		} catch (InvalidProtocolBufferException e) {
			// Truncated input must throw and still hand back the partly read MessageConfig.
			assertTrue(e.getUnfinishedMessage() instanceof MessageConfig);
		}
	}

	@Test
	public void ciphersRoundTripAndRejectGarbage() {
		StringCipher cipher = new StringCipher();
		TokenDecoder tokens = new TokenDecoder();
		for (String text : new String[] {"imei=860000000000001", "解锁成功，谢谢"}) {
			// Each text, ASCII and non-ASCII, must survive encrypt then decrypt. decryptBytes must
			// accept the Base64-decoded form of the same ciphertext.
			assertEquals(text, cipher.decrypt(cipher.encrypt(text)));
			assertEquals(text, cipher.decryptBytes(Base64.decode(cipher.encrypt(text), 0)));
			String token = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), 0);
			// TokenDecoder works on Base64 tokens, so the plain text is encoded before encrypting.
			assertEquals(text, tokens.decrypt(tokens.encrypt(token)));
		}
		// Input that is not cipher text must give null rather than throw.
		assertNull(cipher.decrypt("not a cipher text"));
		assertNull(tokens.decrypt("bm90IGEgdG9rZW4="));
	}

	@Test
	public void providerNeedsAppIdAndAppKey() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric's mutable package info lets the test change manifest meta-data after start.
		Bundle meta = shadowOf(context.getPackageManager())
				.getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
		meta.putString("channelProvider", TestChannel.class.getName());
		// With channelProvider set but appKey absent, no provider is returned.
		assertNull(ChannelProvider.getInstance().getProvider(context));
		meta.putString("appKey", "key");
		assertTrue(ChannelProvider.getInstance().getProvider(context) instanceof TestChannel);
	}
}
