JNI := $(dir $(realpath $(shell which javac)))../include
CP := target:/usr/share/java/junit4.jar:target/android-4.1.1.4.jar

test:
	mvn -q dependency:copy -Dartifact=com.google.android:android:4.1.1.4 -DoutputDirectory=target
	gcc -shared -fPIC -I$(JNI) -I$(JNI)/linux -o target/libbroadcaster.so src/main/c/encoders.c -lvo-aacenc -lgsm
	javac -d target -cp $(CP) $(shell find src -name '*.java')
	java -Djava.library.path=target -cp $(CP) org.junit.runner.JUnitCore com.galdalio.broadcaster.EncodersTest
