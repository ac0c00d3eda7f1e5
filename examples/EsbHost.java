import com.zenvatra.infrawebs.dswsr.DSWSR_Module;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * The ESB's part, so that each job of the module can be run from a shell: creates DSWSR_Module
 * and activates it, as the host does, then hands it one message a line from standard input: the
 * name of a public method and its arguments, separated by spaces, where @path stands for the
 * content of that file. Prints what each call returns; shuts the module down at end of input.
 * Run from the project root: java -cp target/classes examples/EsbHost.java < messages
 */
public class EsbHost {

	/**
	 * Hands each message of standard input to the module.
	 */
	public static void main(String[] args) throws Exception {
		DSWSR_Module module = new DSWSR_Module();
		module.activate();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			try {
				Method method = _method(words[0], words.length - 1);
				Object[] params = new Object[words.length - 1];
				for (int i = 0; i < params.length; i++) {
					params[i] = _argument(words[i + 1], method.getParameterTypes()[i]);
				}
				Object result = method.invoke(module, params);
				if (method.getReturnType() != void.class) {
					_print(result);
				}
			} catch (InvocationTargetException ex) {
				System.out.println(ex.getCause());
			} catch (Exception ex) {
				System.out.println(ex);
			}
		}
		module.shutdown();
	}

	/**
	 * Finds the module's public method of that name and number of parameters.
	 */
	private static Method _method(String name, int count) throws NoSuchMethodException {
		Method[] methods = DSWSR_Module.class.getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(name) && methods[i].getParameterCount() == count) {
				return methods[i];
			}
		}
		throw new NoSuchMethodException(name + " with " + count + " arguments");
	}

	/**
	 * Returns the argument as the parameter takes it: the word, or for @path the file's content.
	 */
	private static Object _argument(String word, Class type) throws Exception {
		byte[] bytes = word.startsWith("@") ? Files.readAllBytes(Path.of(word.substring(1)))
				: word.getBytes(StandardCharsets.UTF_8);
		return type == byte[].class ? bytes : new String(bytes, StandardCharsets.UTF_8);
	}

	/**
	 * Prints a result: an array or Set one element a line, bytes as text, anything else as it is.
	 */
	private static void _print(Object result) {
		if (result instanceof Object[]) {
			result = Arrays.asList((Object[]) result);
		}
		if (result instanceof Collection) {
			Iterator iter = ((Collection) result).iterator();
			while (iter.hasNext()) {
				System.out.println(iter.next());
			}
		} else if (result instanceof byte[]) {
			System.out.println(new String((byte[]) result, StandardCharsets.UTF_8));
		} else {
			System.out.println(result);
		}
	}
}
