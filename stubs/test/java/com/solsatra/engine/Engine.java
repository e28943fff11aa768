package com.solsatra.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native engine (not rebuilt): its shadows record each call that the Java side
 * makes into the engine's natives, in order, as readable lines such as "nativeHandleKey(4,true)".
 */
public final class Engine
{
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void record(String name, Object... args)
	{
		StringBuilder line = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++)
			line.append(i == 0 ? "" : ",").append(args[i]);
		calls.add(line.append(')').toString());
	}
}
